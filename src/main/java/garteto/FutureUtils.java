package garteto;

import java.util.concurrent.Executor;

/** Builds pending results. */
public final class FutureUtils {
    public static PendingResult immediate(Object value) {
        PendingResult result = new PendingResult();
        result.complete(value);
        return result;
    }

    /** Applies the function to the input's value on the executor; a failure of either fails the result. */
    public static PendingResult transform(PendingResult input, ValueMapper function, Executor executor) {
        PendingResult result = new PendingResult();
        input.whenCompleteAsync((value, error) -> {
            if (error != null) {
                result.completeExceptionally(error);
                return;
            }
            try {
                result.complete(function.apply(value));
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        }, executor);
        return result;
    }
}
