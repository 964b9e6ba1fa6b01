/*
 * Cursor over a byte array: each read advances position by the bytes it consumed, and multi-byte
 * values are read big-endian.
 */
package garteto;

/**
 * A byte array read from a position, big-endian.
 */
public class ParsableBytes {
    public byte[] data;
    public int position;

    public ParsableBytes(int length) {
        this.data = new byte[length];
    }

    public final void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }

    public final void skipBytes(int count) {
        position += count;
    }

    public final void skip(int count) {
        skipBytes(count);
    }

    public final void seek(int newPosition) {
        position = newPosition;
    }

    public final int readInt() {
        // Masking each byte with 0xFF stops sign extension; bytes 00 00 01 02 give 258.
        int value = (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
        position += 4;
        return value;
    }

    public final long readUnsignedInt() {
        // The long mask keeps all 32 bits as an unsigned value, so FF FF FF FF reads as
        // 4294967295.
        return readInt() & 0xFFFFFFFFL;
    }

    /** Reads an unsigned int that must fit in an int. */
    public final int readUnsignedIntAsInt() {
        int value = readInt();
        if (value < 0) {
            throw new IllegalStateException("Top bit not zero: " + value);
        }
        return value;
    }

    /** Reads an unsigned long that must fit in a long. */
    public final long readUnsignedLongAsLong() {
        // The high word is shifted up and OR'd with the low word; a set top bit makes the result
        // negative, which is rejected.
        long value = readUnsignedInt() << 32 | readUnsignedInt();
        if (value < 0) {
            throw new IllegalStateException("Top bit not zero: " + value);
        }
        return value;
    }
}
