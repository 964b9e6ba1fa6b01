/*
 * Wraps a binder in the messenger type that its interface descriptor names, either a platform
 * Messenger or a CompatMessenger, and leaves the other field null. Any other descriptor throws
 * RemoteException.
 */
package garteto;

import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;

public final class MessengerHolder {
    public final Messenger messenger;
    public final CompatMessenger compat;

    public MessengerHolder(IBinder binder) throws RemoteException {
        // String.valueOf turns a null descriptor into "null", which matches neither case and so
        // reaches the throw.
        String descriptor = String.valueOf(binder.getInterfaceDescriptor());
        if ("android.os.IMessenger".equals(descriptor)) {
            this.messenger = new Messenger(binder);
            this.compat = null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(descriptor)) {
            this.compat = new CompatMessenger(binder);
            this.messenger = null;
        } else {
            throw new RemoteException();
        }
    }
}
