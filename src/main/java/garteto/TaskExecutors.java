package garteto;

import java.util.concurrent.Executors;

/** The primary (shared pool) and secondary (one thread) task executors. */
public final class TaskExecutors {
    public static final TaskExecutor primaryExecutor = new TaskExecutor(AdExecutors.shared);
    public static final TaskExecutor secondaryExecutor = new TaskExecutor(Executors.newSingleThreadExecutor(new ExecutorUtils.PoolThreadFactory()));
}
