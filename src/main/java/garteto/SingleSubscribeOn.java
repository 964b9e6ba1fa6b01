package garteto;

/**
 * Runs the upstream call on its background scheduler and delivers the outcome on another one
 * (the main thread), unless the observer was disposed in between.
 */
public final class SingleSubscribeOn<T> extends Single<T> {
    public final Observable<T> upstream;
    public final HandlerScheduler observeOn;

    public SingleSubscribeOn(Observable<T> upstream, HandlerScheduler observeOn) {
        super(upstream.source.call);
        this.upstream = upstream;
        this.observeOn = observeOn;
    }

    @Override
    public void subscribe(final SingleObserver observer) {
        upstream.scheduler.execute(() -> {
            try {
                T value = call.call();
                observeOn.execute(() -> {
                    if (!observer.disposed) observer.onSuccess(value);
                });
            } catch (Throwable e) {
                observeOn.execute(() -> {
                    if (!observer.disposed) observer.onError(e);
                });
            }
        });
    }
}
