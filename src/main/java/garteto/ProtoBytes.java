/*
 * Holds a byte array privately, copying it on the way in and on the way out so callers cannot
 * change it.
 */
package garteto;

import java.util.Arrays;

/**
 * Immutable bytes, the value of a protobuf bytes field.
 */
public final class ProtoBytes {
    public static final ProtoBytes EMPTY = new ProtoBytes(new byte[0]);

    private final byte[] bytes;

    public ProtoBytes(final byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public final byte[] toByteArray() {
        return this.bytes.clone();
    }

    @Override
    public final boolean equals(final Object o) {
        // Equality and hash both go by content, so equal byte sequences act as equal keys.
        return o instanceof ProtoBytes && Arrays.equals(this.bytes, ((ProtoBytes) o).bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }
}
