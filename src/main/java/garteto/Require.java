package garteto;

/**
 * Value checks.
 */
public final class Require {
    /** Returns value, or throws a NullPointerException when it is null. */
    public static <T> T nonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
