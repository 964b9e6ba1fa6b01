package garteto;

/**
 * Checks for arguments and values.
 */
public final class ArgChecks {
    /** Throws a NullPointerException naming the parameter when value is null. */
    public static void notNullParam(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** Null-safe equality. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
