package garteto;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs AdTasks in priority order instead of arrival order. submit wraps each task so the priority
 * queue can compare entries.
 */
public final class PriorityExecutor extends ThreadPoolExecutor {
    public static final class PriorityFuture extends FutureTask<AdTask> implements Comparable<PriorityFuture> {
        public final AdTask task;

        public PriorityFuture(final AdTask task) {
            super(task, null);
            this.task = task;
        }

        @Override
        public final int compareTo(final PriorityFuture f) {
            final AdTask task = this.task;
            final int priority = task.priority;
            final AdTask otherTask = f.task;
            final int otherPriority = otherTask.priority;
            // Higher priority first; equal priorities keep submission order.
            return priority == otherPriority ? (task.sequence - otherTask.sequence) : PriorityOrder.ordinal(otherPriority) - PriorityOrder.ordinal(priority);
        }
    }

    /**
     * Three core and three maximum threads. With the unbounded queue, extra tasks wait instead of
     * adding threads, and the zero keep-alive does not affect core threads.
     */
    public PriorityExecutor() {
        super(3, 3, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue(), new ExecutorUtils.PoolThreadFactory());
    }

    /**
     * Keeps core and maximum equal. A larger n raises the maximum first, as core may not exceed
     * it; then core is set, so a smaller n never leaves the maximum below core.
     */
    public final void setPoolSize(final int n) {
        if (n > this.getMaximumPoolSize()) this.setMaximumPoolSize(n);
        this.setCorePoolSize(n);
        this.setMaximumPoolSize(n);
    }

        /**
         * Tasks must arrive here as AdTask; any other Runnable throws ClassCastException. The
         * queue can only order PriorityFuture entries, and the returned future's result is always
         * null.
         */
        @Override
        public final Future<?> submit(final Runnable runnable) {
            final PriorityFuture priorityFuture = new PriorityFuture((AdTask) runnable);
            this.execute(priorityFuture);
            return priorityFuture;
        }
}
