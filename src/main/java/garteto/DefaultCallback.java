package garteto;

/**
 * The shared callback of the adapters that need none of their own.
 */
public final class DefaultCallback {
    public static final DefaultCallback INSTANCE = new DefaultCallback();
}
