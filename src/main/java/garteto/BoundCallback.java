package garteto;

/**
 * The callback that a LifecycleListener is bound to.
 */
public interface BoundCallback {
}
