package garteto;

/** A listener bound to the executor it is called on. */
public class ExecutorBinding {
    public final Object listener;
    public final TaskExecutor executor;

    public ExecutorBinding(Object listener, TaskExecutor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
