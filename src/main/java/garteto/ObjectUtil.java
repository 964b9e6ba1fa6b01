package garteto;

/**
 * Null-safe object helpers.
 */
public final class ObjectUtil {
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
