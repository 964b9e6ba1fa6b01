/*
 * Small helpers over CompletableFuture. immediate wraps a value as an already completed result.
 * transform runs a function on an input's value and completes a new future with the outcome.
 */
package garteto;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Function;

/** Builds pending results. */
public final class FutureUtils {
    public static CompletableFuture<Object> immediate(Object value) {
        CompletableFuture<Object> result = new CompletableFuture<>();
        result.complete(value);
        return result;
    }

    /** Applies the function to the input's value on the executor; a failure of either fails the result. */
    public static CompletableFuture<Object> transform(CompletableFuture<Object> input, Function<Object, Object> function, Executor executor) {
        CompletableFuture<Object> result = new CompletableFuture<>();
        // whenCompleteAsync runs on the given executor whether the input succeeds or fails, so
        // both paths complete result. An exception from the function is caught as well, so result
        // does not stay pending once this callback runs.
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
