/*
 * Keeps at most one LoadTask and starts a load on demand, handing out the task's result future.
 * getOrStartTask reads and changes task and state under lock. startLoading runs a LoadRunnable on
 * AdExecutors.shared and attaches success and failure callbacks that get the task and a trace
 * span.
 */
package garteto;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzbb;

import java.util.concurrent.CompletableFuture;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class LazyTaskHolder {
    public final zzbb scheduler;
    public final zzbb callbackHandler;
    public final RequestConfig requestConfig;
    public final String adUnitId;
    public final ResultListener listener;
    public final Context context;
    /**
     * Guards task and state; getOrStartTask takes it twice in a row, which works because Java
     * monitors are reentrant.
     */
    public final Object lock = new Object();

    public LoadTask task;

    /**
     * Starts at 1; getOrStartTask sets it to 2 when it starts a load, and at 0 adds a
     * RetryRunnable listener and returns the existing result.
     */
    public int state = 1;

    public LazyTaskHolder(Context context, RequestConfig requestConfig, String adUnitId, ResultListener listener) {
        this.adUnitId = adUnitId;
        // Keeps the application context, so the holder does not keep a caller's Activity alive.
        this.context = context.getApplicationContext();
        this.requestConfig = requestConfig;
        this.listener = listener;
        this.scheduler = TaskDefaults.SCHEDULER;
        this.callbackHandler = TaskDefaults.CALLBACK_HANDLER;
    }

    public final CompletableFuture<Object> getOrStartTask() {
        synchronized (lock) {
            synchronized (lock) {
                if (task != null && state == 0) {
                    task.addListener(new RetryRunnable(this,0), DirectExecutor.EXECUTOR);
                }
            }
            if (task == null || task.getStatus() == -1) {
                state = 2;
                task = startLoading();
                return task.getResult();
            } else if (state == 0) {
                return task.getResult();
            } else if (state == 1) {
                state = 2;
                startLoading();
                return task.getResult();
            } else {
                return task.getResult();
            }
        }
    }

    public final LoadTask startLoading() {
        TraceSpan ts = TraceFactory.start(6, this.context);
        ts.begin();
        final LoadTask task = new LoadTask(callbackHandler);
        AdExecutors.shared.execute(new LoadRunnable(this,task));
        task.addCallbacks(new SuccessCallback(this,task,ts), new FailureCallback(this,task,ts));
        return task;
    }
}
