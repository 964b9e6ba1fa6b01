package garteto;

import android.os.Bundle;

/** A task over request extras, run on an executor. */
public class BundleTask {
    public final TaskExecutor executor;
    public final Bundle extras;

    public BundleTask(TaskExecutor executor, Bundle extras) {
        this.executor = executor;
        this.extras = extras;
    }
}
