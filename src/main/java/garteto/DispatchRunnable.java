/*
 * Packages one AdEventDispatcher.dispatch call with its request, host and callback so that the
 * call can be run later from any executor or thread that accepts a Runnable.
 */
package garteto;

public final class DispatchRunnable implements Runnable
{
    public final DispatchSource owner;
    public final DispatchRequest request;
    public final AdHost host;
    public final DispatchCallback callback;
    
    public DispatchRunnable(final DispatchSource owner, final DispatchRequest request, final AdHost host, final DispatchCallback callback) {
        this.owner = owner;
        this.request = request;
        this.host = host;
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        AdEventDispatcher.dispatch(this.request, this.host, this.callback);
    }
}
