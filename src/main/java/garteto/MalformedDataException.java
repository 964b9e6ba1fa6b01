package garteto;

/**
 * Thrown when parsed data breaks its format.
 */
public class MalformedDataException extends java.io.IOException {
    public MalformedDataException(String message) {
        super(message);
    }
}
