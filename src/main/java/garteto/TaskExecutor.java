package garteto;

import java.util.concurrent.Executor;

/** An executor that ad tasks are bound to. */
public final class TaskExecutor implements Executor {
    public final Executor target;

    public TaskExecutor(Executor target) {
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        target.execute(runnable);
    }
}
