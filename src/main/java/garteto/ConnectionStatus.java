package garteto;

import android.app.PendingIntent;

/**
 * Result of a connection to a Play services service: its code (0 success, 8 internal error) and an
 * optional intent that resolves the failure.
 */
public final class ConnectionStatus {
    public final int code;
    public final PendingIntent resolution;

    public ConnectionStatus(final int code) {
        this(code, null);
    }

    public ConnectionStatus(final int code, final PendingIntent resolution) {
        this.code = code;
        this.resolution = resolution;
    }
}
