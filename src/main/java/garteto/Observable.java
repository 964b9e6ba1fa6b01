package garteto;

/** A call together with the background scheduler it is to run on. */
public final class Observable<T> {
    public final Single<T> source;
    public final SchedulerType scheduler;

    public Observable(Single<T> source, SchedulerType scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }
}
