package garteto;

import java.io.IOException;

/**
 * A failure while transferring data from a source.
 */
public class DataTransferException extends IOException {
    public DataTransferException(final String message) {
        super(message);
    }
}
