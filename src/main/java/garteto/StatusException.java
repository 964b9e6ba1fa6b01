package garteto;

/**
 * A failure reported by a Play service, with its status text.
 */
public class StatusException extends Exception {
    public StatusException(final String message) {
        super(message);
    }
}
