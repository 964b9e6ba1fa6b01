package garteto;

/**
 * A callback that takes one object.
 */
public interface FlagCallback {
    void accept(Object target);
}
