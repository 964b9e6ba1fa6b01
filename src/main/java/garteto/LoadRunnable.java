package garteto;

/** Loads the holder's ad unit in the background; it completes with a plain ad: its ad unit id. */
public class LoadRunnable implements Runnable {
    public final LazyTaskHolder holder;
    public final LoadTask task;

    public LoadRunnable(LazyTaskHolder holder, LoadTask task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public final void run() {
        task.complete(holder.adUnitId);
    }
}
