package garteto;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.DeadObjectException;
import android.os.Looper;

import com.google.android.gms.common.internal.BaseGmsClient;

/** Connection to the Play services signal service, when Play services of at least minVersion is installed. */
public final class GassConnection extends BoundServiceClient {
    public static final String GMS_PACKAGE = "com.google.android.gms";
    public static final String ACTION = "com.google.android.gms.gass.START";

    public final int minVersion;

    public GassConnection(Context context, Looper looper, BaseGmsClient.BaseConnectionCallbacks connectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener failedListener, int minVersion) {
        super(context, looper, connectionCallbacks, failedListener);
        this.minVersion = minVersion;
    }

    @Override
    public final Intent getServiceIntent() {
        return new Intent(ACTION).setPackage(GMS_PACKAGE);
    }

    /** Connects, or reports 1 (missing) or 2 (too old) when Play services can't serve. */
    public final void checkAvailabilityAndConnect() {
        long version;
        try {
            version = context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            handler.post(() -> fail(1));
            return;
        }
        if (version < minVersion) {
            handler.post(() -> fail(2));
            return;
        }
        connect();
    }

    public final GassService q() throws DeadObjectException {
        return new GassService(getRemote());
    }
}
