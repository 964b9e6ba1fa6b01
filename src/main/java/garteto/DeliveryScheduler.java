package garteto;

/**
 * Schedules deliveries: wraps each in a DeliveryRunnable and runs it on its executor.
 */
public final class DeliveryScheduler {
    /** The core that holds the dispatcher. */
    public static final class Core {
        public final Dispatcher dispatcher;

        public Core(Dispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }
    }

    public final Core core;
    public final java.util.concurrent.Executor executor;

    public DeliveryScheduler(Dispatcher dispatcher, java.util.concurrent.Executor executor) {
        this.core = new Core(dispatcher);
        this.executor = executor;
    }

    public final void schedule(Delivery item) {
        executor.execute(new DeliveryRunnable(this, item));
    }
}
