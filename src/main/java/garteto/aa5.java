package garteto;

/**
 * Bytes held in an array (a copy of the given one).
 */
public final class aa5 extends ca5 {
    public aa5(final byte[] bytes) {
        super(bytes);
    }
}
