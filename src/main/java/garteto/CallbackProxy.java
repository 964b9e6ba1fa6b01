package garteto;

import android.os.IInterface;

/**
 * A callback that the client's handler delivers on its looper: the listener gets the client's
 * service, or is told that the callback was dropped.
 */
public class CallbackProxy {
    public final RemoteServiceClient client;
    public Listener listener;
    public boolean used;

    /** The listener of a queued callback. */
    public interface Listener {
        void onDelivered(IInterface service);

        void onDropped();
    }

    public CallbackProxy(final RemoteServiceClient client, final Listener listener) {
        this.client = client;
        this.listener = listener;
        synchronized (client.callbackProxies) {
            client.callbackProxies.add(this);
        }
    }

    public final void deliverCallback() {
        final Listener listener;
        synchronized (this) {
            listener = this.listener;
        }
        if (listener != null) {
            listener.onDelivered(this.client.service);
        }
    }

    public final void release() {
        final Listener listener;
        synchronized (this) {
            listener = this.listener;
        }
        if (listener != null) {
            listener.onDropped();
        }
    }
}
