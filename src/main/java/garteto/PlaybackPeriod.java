package garteto;

import android.os.Handler;

/**
 * Listens for format changes by posting its task on its handler.
 */
public final class PlaybackPeriod implements FormatListener {
    public final Handler handler;
    public final Runnable formatChangedTask;

    public PlaybackPeriod(Handler handler, Runnable formatChangedTask) {
        this.handler = handler;
        this.formatChangedTask = formatChangedTask;
    }
}
