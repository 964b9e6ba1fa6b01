/*
 * Holds one 64-bit value and converts it to and from protobuf wire bytes. toByteArray writes the
 * field-1 varint tag, then the value as a varint. parseFrom walks the tags with readVarint, keeps
 * the last field-1 varint and skips fields of other wire types by their size. newBuilder gives a
 * SignalMessageBuilder.
 */
package garteto;

import java.io.ByteArrayOutputStream;

/** The signal message: one 64-bit value, field 1, in protobuf wire format. */
public final class SignalMessage {
    public final long value;

    public SignalMessage(long value) {
        this.value = value;
    }

    public static SignalMessageBuilder newBuilder() {
        return new SignalMessageBuilder();
    }

    public final byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0.
        out.write(8);
        long v = value;
        // Seven bits go in each byte, with the high bit set while more follow; e.g. 300 becomes
        // 0xAC 0x02. Negative values take ten bytes because the shift is unsigned.
        while ((v & ~0x7FL) != 0) {
            out.write((int) ((v & 0x7F) | 0x80));
            v >>>= 7;
        }
        out.write((int) v);
        return out.toByteArray();
    }

    /** Reads field 1 and skips other fields; a truncated or malformed message throws MessageParseException. */
    public static SignalMessage parseFrom(byte[] data, ProtoRegistry registry) throws MessageParseException {
        // An empty array, or one without field 1, gives the value 0.
        long value = 0;
        int[] pos = {0};
        while (pos[0] < data.length) {
            long tag = readVarint(data, pos);
            switch ((int) (tag & 7)) {
                case 0:
                    long v = readVarint(data, pos);
                    // Only field 1 is kept; a later field 1 overwrites an earlier one.
                    if (tag >>> 3 == 1) {
                        value = v;
                    }
                    break;
                case 1:
                    pos[0] += 8;
                    break;
                case 2:
                    // Length-delimited field: skips as many bytes as the varint length says.
                    pos[0] += (int) readVarint(data, pos);
                    break;
                case 5:
                    pos[0] += 4;
                    break;
                default:
                    throw new MessageParseException("bad wire type");
            }
            // A skip may run past the end, and that is caught here as truncation.
            if (pos[0] > data.length) {
                throw new MessageParseException("truncated message");
            }
        }
        return new SignalMessage(value);
    }

    public static long readVarint(byte[] data, int[] pos) throws MessageParseException {
        long result = 0;
        // At most ten bytes (shifts 0 to 63); a varint still continuing after that is malformed.
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos[0] >= data.length) {
                throw new MessageParseException("truncated message");
            }
            byte b = data[pos[0]++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new MessageParseException("malformed varint");
    }
}
