package garteto;

/**
 * InvalidProtoException under the name the db5 messages use.
 */
public final class pb5 extends InvalidProtoException {
    public pb5(final String message) {
        super(message);
    }
}
