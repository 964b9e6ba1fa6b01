package garteto;

/** Once a ready result has been handed out, marks the holder stale (state 1) so the next call loads anew. */
public class RetryRunnable implements Runnable {
    public final LazyTaskHolder holder;
    public final int kind;

    public RetryRunnable(LazyTaskHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        synchronized (holder.lock) {
            holder.state = 1;
        }
    }
}
