package garteto;

import android.os.IBinder;

/**
 * RemoteProxy under the name TaskCallbackAdapter uses.
 */
public class BinderProxy extends RemoteProxy {
    public BinderProxy(final IBinder remote, final String descriptor) {
        super(remote, descriptor);
    }
}
