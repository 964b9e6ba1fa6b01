/*
 * Represents an empty execution context. Because it holds no elements, get returns null, minusKey
 * returns this same object, plus returns the other context unchanged and fold returns its initial
 * value. One shared instance is used, and readResolve returns it so that deserialization does not
 * create a second copy.
 */
package garteto;

import java.io.Serializable;

public final class EmptyContext implements ExecutionContext, Serializable {
    public static final EmptyContext instance = new EmptyContext();

    @Override
    public final ExecutionContext minusKey(ExecutionContext.Key<?> key) {
        ArgChecks.notNullParam(key, "key");
        return this;
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        ArgChecks.notNullParam(context, "context");
        return context;
    }

    @Override
    public final <E extends ExecutionContext.Element> E get(ExecutionContext.Key<E> key) {
        ArgChecks.notNullParam(key, "key");
        return null;
    }

    public final int hashCode() {
        return 0;
    }

    @Override
    public final <R> R fold(R initial, FoldFunction<? super R, ? super ExecutionContext.Element, ? extends R> operation) {
        return initial;
    }

    public final String toString() {
        return "EmptyCoroutineContext";
    }

    /** Deserializing gives back the shared instance. */
    public final Object readResolve() {
        return instance;
    }
}
