package garteto;

/**
 * Turns a key type URL into its identifier bytes.
 */
public final class KeyIdentifiers {
    /** The URL's characters as bytes; only printable ASCII ('!' to '~') is allowed. */
    public static ByteSequence fromTypeUrl(final String typeUrl) {
        final byte[] bytes = new byte[typeUrl.length()];
        for (int i = 0; i < bytes.length; i++) {
            final char c = typeUrl.charAt(i);
            if (c < '!' || c > '~') {
                throw new IllegalArgumentException("Not a printable ASCII character: " + c);
            }
            bytes[i] = (byte) c;
        }
        return new ByteSequence(bytes);
    }
}
