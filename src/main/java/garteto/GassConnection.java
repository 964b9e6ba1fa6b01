/*
 * Binds to the Play services signal service by intent action and package.
 * checkAvailabilityAndConnect first reads the installed Play services long version code. It
 * connects only when the package is present and its version is at least minVersion; otherwise it
 * posts a failure with the matching ConnectionResult code to the handler. Once connected,
 * getService wraps the remote binder in a GassService for calls.
 */
package garteto;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.DeadObjectException;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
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

    /** Connects, or reports SERVICE_MISSING or SERVICE_VERSION_UPDATE_REQUIRED when Play services can't serve. */
    public final void checkAvailabilityAndConnect() {
        long version;
        try {
            version = context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // Posted to the handler, so fail runs on the handler's thread after this method
            // returns, not inside it.
            handler.post(() -> fail(ConnectionResult.SERVICE_MISSING));
            return;
        }
        // Example: with minVersion 100, an installed version 99 reports an update is required,
        // while 100 goes on to connect.
        if (version < minVersion) {
            handler.post(() -> fail(ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED));
            return;
        }
        connect();
    }

    public final GassService getService() throws DeadObjectException {
        // The DeadObjectException can only come from getRemote here. Each call wraps the binder in
        // a new GassService.
        return new GassService(getRemote());
    }
}
