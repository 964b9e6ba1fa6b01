package garteto;

import com.google.android.gms.ads.internal.util.zzbb;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * One background load. Status is 0 while it runs, 1 when done and -1 when failed; callbacks run
 * on the task's callback handler, listeners on their own executor once the task is over.
 */
public class LoadTask {
    public final zzbb callbackHandler;
    public final CompletableFuture<Object> result = new CompletableFuture<>();
    public volatile int status;

    public LoadTask(zzbb callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    public final int getStatus() {
        return status;
    }

    public final CompletableFuture<Object> getResult() {
        return result;
    }

    public final void addListener(Runnable listener, Executor executor) {
        result.whenComplete((value, error) -> executor.execute(listener));
    }

    public final void addCallbacks(SuccessCallback success, FailureCallback failure) {
        result.whenComplete((value, error) -> callbackHandler.execute(() -> {
            if (error == null) {
                success.onSuccess(value);
            } else {
                failure.onFailure(error);
            }
        }));
    }

    public final void complete(Object value) {
        status = 1;
        result.complete(value);
    }

    public final void fail(Throwable error) {
        status = -1;
        result.completeExceptionally(error);
    }
}
