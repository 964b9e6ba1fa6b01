package garteto;

import java.util.concurrent.CompletableFuture;

/**
 * A future result completed by set or setException.
 */
public final class SettableResult extends CompletableFuture {
    public final boolean set(final Object value) {
        return this.complete(value);
    }

    public final boolean setException(final Throwable error) {
        return this.completeExceptionally(error);
    }
}
