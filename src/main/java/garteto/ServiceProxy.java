package garteto;

import android.os.IBinder;

/**
 * Proxy of the service that takes ServiceRequests (call 2: the request and a result callback).
 */
public final class ServiceProxy extends RemoteProxy {
    public ServiceProxy(final IBinder remote, final String descriptor) {
        super(remote, descriptor);
    }
}
