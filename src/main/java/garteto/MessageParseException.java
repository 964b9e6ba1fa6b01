package garteto;

/** A message's bytes could not be parsed. */
public class MessageParseException extends Exception {
    public MessageParseException(String message) {
        super(message);
    }
}
