package garteto;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The shared background executor of the ad internals. */
public final class AdExecutors {
    public static final Executor shared = Executors.newCachedThreadPool(new ExecutorUtils.PoolThreadFactory());
}
