package garteto;

import java.util.concurrent.Executor;

/** A background scheduler: runs work on an executor's threads. */
public final class SchedulerType {
    public final Executor executor;

    public SchedulerType(Executor executor) {
        this.executor = executor;
    }

    public final void execute(Runnable work) {
        executor.execute(work);
    }
}
