package garteto;

/** Hands ad events to their callback, together with the host they are meant for. */
public class AdEventDispatcher {
    public static void dispatch(DispatchRequest request, AdHost host, DispatchCallback callback) {
        callback.onDispatched(request, host);
    }
}
