package garteto;

/**
 * Checks for arguments.
 */
public final class ArgChecks {
    /** Throws a NullPointerException naming the parameter when value is null. */
    public static void notNullParam(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
