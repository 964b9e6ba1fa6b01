package garteto;

/**
 * Checks made while parsing.
 */
public final class ParseChecks {
    /** Throws a MalformedDataException with the message when ok is false. */
    public static void require(String message, boolean ok) throws MalformedDataException {
        if (!ok) {
            throw new MalformedDataException(message);
        }
    }
}
