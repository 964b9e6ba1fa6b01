package garteto;

import android.content.Context;

/** A task that needs a context, run on an executor. */
public class ContextTask {
    public final Context context;
    public final TaskExecutor executor;

    public ContextTask(Context context, TaskExecutor executor) {
        this.context = context;
        this.executor = executor;
    }
}
