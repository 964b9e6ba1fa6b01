package garteto;

/** A network decision run on an executor. */
public class NetworkDecisionTask {
    public final NetworkDecisionManager manager;
    public final TaskExecutor executor;

    public NetworkDecisionTask(NetworkDecisionManager manager, TaskExecutor executor) {
        this.manager = manager;
        this.executor = executor;
    }
}
