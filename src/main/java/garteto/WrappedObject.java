package garteto;

/** An object wrapped to be handed through an adapter interface. */
public final class WrappedObject<T> {
    public final T value;

    public WrappedObject(T value) {
        this.value = value;
    }

    public static Object unwrap(Object wrapped) {
        return wrapped instanceof WrappedObject ? ((WrappedObject<?>) wrapped).value : wrapped;
    }
}
