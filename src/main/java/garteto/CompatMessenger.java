package garteto;

import android.os.IBinder;

/**
 * Proxy of a binder that speaks the messenger-compat interface.
 */
public final class CompatMessenger extends RemoteProxy {
    public CompatMessenger(final IBinder remote) {
        super(remote, "com.google.android.gms.iid.IMessengerCompat");
    }
}
