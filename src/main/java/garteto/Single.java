package garteto;

import java.util.concurrent.Callable;

/** A call that yields one value or fails; it runs when subscribed. */
public class Single<T> {
    public final Callable<T> call;

    public Single(Callable<T> call) {
        this.call = call;
    }

    /** Runs the call on this thread and hands the value or the error to the observer. */
    public void subscribe(SingleObserver observer) {
        T value;
        try {
            value = call.call();
        } catch (Throwable e) {
            observer.onError(e);
            return;
        }
        observer.onSuccess(value);
    }

    /** The same call, to be run on the given background scheduler. */
    public final Observable<T> subscribeOn(SchedulerType scheduler) {
        return new Observable<>(this, scheduler);
    }
}
