package garteto;

/**
 * Future results that are already complete.
 */
public final class CompletedFutures {
    public static FutureResult of(final Object value) {
        final SettableResult result = new SettableResult();
        result.set(value);
        return result;
    }
}
