package garteto;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Thread helpers of the ad executors. */
public final class ExecutorUtils {
    /** Makes background daemon threads for the ad pools. */
    public static final class PoolThreadFactory implements ThreadFactory {
        public final AtomicInteger count = new AtomicInteger();

        @Override
        public final Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "ad-pool-" + count.incrementAndGet());
            thread.setDaemon(true);
            thread.setPriority(Thread.MIN_PRIORITY);
            return thread;
        }
    }
}
