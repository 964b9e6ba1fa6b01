package garteto;

/** Gets the outcome of a Single; once disposed it gets nothing more. */
public abstract class SingleObserver {
    public volatile boolean disposed;

    public abstract void onSuccess(Object value);

    public abstract void onError(Throwable e);

    public final void dispose() {
        disposed = true;
    }
}
