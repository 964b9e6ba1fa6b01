package garteto;

import java.io.IOException;

/**
 * Thrown when bytes are not a valid protobuf message.
 */
public class InvalidProtoException extends IOException {
    public InvalidProtoException(final String message) {
        super(message);
    }
}
