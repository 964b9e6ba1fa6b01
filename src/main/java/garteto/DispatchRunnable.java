package garteto;

public final class DispatchRunnable implements Runnable
{
    public final DispatchSource owner;
    public final DispatchRequest request;
    public final AdHost response;
    public final DispatchCallback callback;
    
    public DispatchRunnable(final DispatchSource owner, final DispatchRequest request, final AdHost response, final DispatchCallback callback) {
        this.owner = owner;
        this.request = request;
        this.response = response;
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        final AdEventDispatcher dispatcher = this.owner.dispatcher;
        AdEventDispatcher.dispatch(this.request, this.response, this.callback);
    }
}
