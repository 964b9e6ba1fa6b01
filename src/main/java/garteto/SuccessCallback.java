package garteto;

/** A finished load makes the holder ready (state 0) and closes the trace span. */
public class SuccessCallback {
    public final LazyTaskHolder holder;
    public final LoadTask task;
    public final TraceSpan span;

    public SuccessCallback(LazyTaskHolder holder, LoadTask task, TraceSpan span) {
        this.holder = holder;
        this.task = task;
        this.span = span;
    }

    public final void onSuccess(Object value) {
        synchronized (holder.lock) {
            holder.state = 0;
        }
        span.end();
    }
}
