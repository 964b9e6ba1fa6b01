package garteto;

import java.util.concurrent.Executor;

/** Runs a task's listeners right away on the thread that completes the task. */
public final class DirectExecutor {
    public static final Executor EXECUTOR = Runnable::run;
}
