package garteto;

/** A failed load leaves the holder stale (state 1), so the next call loads again, and closes the trace span. */
public class FailureCallback {
    public final LazyTaskHolder holder;
    public final LoadTask task;
    public final TraceSpan span;

    public FailureCallback(LazyTaskHolder holder, LoadTask task, TraceSpan span) {
        this.holder = holder;
        this.task = task;
        this.span = span;
    }

    public final void onFailure(Throwable error) {
        synchronized (holder.lock) {
            holder.state = 1;
        }
        span.end();
    }
}
