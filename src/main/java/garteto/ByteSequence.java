/*
 * Wraps bytes as a value whose equality and hash follow the contents.
 */
package garteto;

import java.util.Arrays;

/**
 * Immutable bytes compared by value.
 */
public final class ByteSequence {
    private final byte[] bytes;

    /**
     * Cloning on the way in and out keeps outside changes from altering the contents or hash.
     */
    public ByteSequence(final byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public final byte[] toByteArray() {
        return this.bytes.clone();
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof ByteSequence && Arrays.equals(this.bytes, ((ByteSequence) o).bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }
}
