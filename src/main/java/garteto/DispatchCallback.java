package garteto;

/** Receives an ad event dispatched to a host. */
public interface DispatchCallback {
    void onDispatched(DispatchRequest request, AdHost host);
}
