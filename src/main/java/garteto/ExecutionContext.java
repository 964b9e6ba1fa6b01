package garteto;

/**
 * A set of elements, each found by its key; contexts combine with plus and lose an element with
 * minusKey.
 */
public interface ExecutionContext {
    interface Key<E extends Element> {
    }

    interface Element extends ExecutionContext {
    }

    <E extends Element> E get(Key<E> key);

    <R> R fold(R initial, FoldFunction<? super R, ? super Element, ? extends R> operation);

    ExecutionContext plus(ExecutionContext context);

    ExecutionContext minusKey(Key<?> key);
}
