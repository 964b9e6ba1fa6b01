package garteto;

import java.util.concurrent.Future;

/**
 * Future results that are already complete.
 */
public final class CompletedFutures {
    public static Future of(final Object value) {
        final SettableResult result = new SettableResult();
        result.set(value);
        return result;
    }
}
