/*
 * Serializes and parses protobuf-lite messages by reflection. fields() resolves each message
 * class's fields once and caches them in schemas, where index i is field number i+1. toByteArray
 * walks that array to write tags and values, and parseFrom asks the default instance for a new
 * message (code 4) and lets mergeFrom fill it. mergeFrom, skipField and readVarint share a
 * one-element position array, so nested calls advance one cursor through the buffer; nested
 * message types are found through defaults.
 */
package garteto;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the protobuf-lite messages (LiteMessage gives some methods other names): it keeps
 * each message class's default instance and reads and writes the protobuf wire format. Field
 * numbers follow the names in the message's schema info; where those are blank, the message's own
 * fields in name order are fields 1, 2, 3 ... int fields are varints, ProtoBytes fields and nested
 * messages are length-delimited.
 */
public abstract class LiteMessageBase implements ProtoMessage {
    /**
     * Message class to default instance; defaultOf reads it when a nested message field is parsed.
     */
    private static final Map<Class, LiteMessageBase> defaults = new ConcurrentHashMap<>();
    /**
     * Per-class field arrays; concurrent first calls may each build one, and the later put stores
     * the same content.
     */
    private static final Map<Class, Field[]> schemas = new ConcurrentHashMap<>();

    /** Registers a message class's default instance. */
    public static void registerDefault(final Class type, final LiteMessageBase instance) {
        defaults.put(type, instance);
    }

    /** Method codes: 1 is-initialized flag, 3 schema info, 4 new instance, 5 new builder, 6 default instance. */
    public abstract Object dynamicMethod(int method, LiteMessageBase instance);

    /** A new builder. */
    public final Object newBuilderForType() {
        return this.dynamicMethod(5, null);
    }

    /** Parses bytes into a new message of the default instance's type; extensions are not read. */
    public static LiteMessageBase parseFrom(final LiteMessageBase defaultInstance, final ProtoBytes bytes, final ProtoRegistry registry) throws InvalidProtoException {
        // Code 4 yields an empty instance to fill; the input is copied out and parsed from offset
        // 0 to its end.
        final LiteMessageBase message = (LiteMessageBase) defaultInstance.dynamicMethod(4, null);
        final byte[] data = bytes.toByteArray();
        message.mergeFrom(data, new int[] { 0 }, data.length);
        return message;
    }

    @Override
    public final byte[] toByteArray() {
        final java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        final Field[] fields = this.fields();
        try {
            for (int i = 0; i < fields.length; i++) {
                final Object value = fields[i].get(this);
                // The tag is number << 3 with wire type 0; e.g. field 2 holding 150 writes 0x10,
                // then 0x96 0x01.
                final int number = i + 1;
                if (value instanceof Integer) {
                    // Zero ints are omitted, so they read back as 0 anyway.
                    if ((Integer) value != 0) {
                        writeVarint(out, number << 3);
                        writeVarint(out, (Integer) value);
                    }
                } else if (value != null) {
                    final byte[] data = value instanceof LiteMessageBase ? ((LiteMessageBase) value).toByteArray() : ((ProtoBytes) value).toByteArray();
                    // Empty byte fields are omitted, but a non-null nested message is written even
                    // at length 0.
                    if (data.length > 0 || value instanceof LiteMessageBase) {
                        writeVarint(out, number << 3 | 2);
                        writeVarint(out, data.length);
                        out.write(data, 0, data.length);
                    }
                }
            }
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
        return out.toByteArray();
    }

    private void mergeFrom(final byte[] data, final int[] pos, final int end) throws InvalidProtoException {
        final Field[] fields = this.fields();
        try {
            while (pos[0] < end) {
                final long tag = readVarint(data, pos, end);
                final int number = (int) (tag >>> 3);
                final int wireType = (int) (tag & 7);
                // Protobuf field numbers start at 1, so tag 0 is rejected.
                if (number == 0) {
                    throw new InvalidProtoException("Protocol message contained an invalid tag (zero).");
                }
                // A field number above the count of fields has no field and is skipped below.
                final Field field = number <= fields.length ? fields[number - 1] : null;
                final Class type = field == null ? null : field.getType();
                // A value is stored only when the wire type fits the field, varint for int and
                // length-delimited for the rest; a mismatch is skipped, and a field seen twice
                // keeps the later value.
                if (type == int.class && wireType == 0) {
                    field.setInt(this, (int) readVarint(data, pos, end));
                } else if (type != null && type != int.class && wireType == 2) {
                    final int length = (int) readVarint(data, pos, end);
                    // The length must fit in the bytes left before end; a negative length is also
                    // rejected.
                    if (length < 0 || length > end - pos[0]) {
                        throw new InvalidProtoException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
                    }
                    if (LiteMessageBase.class.isAssignableFrom(type)) {
                        final LiteMessageBase nested = (LiteMessageBase) defaultOf(type).dynamicMethod(4, null);
                        // The nested parse stops at pos+length and, since no read passes its end,
                        // leaves the shared cursor exactly there.
                        nested.mergeFrom(data, pos, pos[0] + length);
                        field.set(this, nested);
                    } else {
                        field.set(this, new ProtoBytes(Arrays.copyOfRange(data, pos[0], pos[0] + length)));
                        pos[0] += length;
                    }
                } else {
                    skipField(data, pos, end, wireType);
                }
            }
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // Skips a field this message does not declare (or one with another wire type), as protobuf does.
    private static void skipField(final byte[] data, final int[] pos, final int end, final int wireType) throws InvalidProtoException {
        int skip;
        if (wireType == 0) {
            readVarint(data, pos, end);
            return;
        } else if (wireType == 1) {
            skip = 8;
        } else if (wireType == 2) {
            skip = (int) readVarint(data, pos, end);
        } else if (wireType == 5) {
            skip = 4;
        } else {
            // Wire types 3 and 4 (groups), 6 and 7 are not handled and fail.
            throw new InvalidProtoException("Protocol message tag had invalid wire type.");
        }
        // Keeps the cursor from passing end.
        if (skip < 0 || skip > end - pos[0]) {
            throw new InvalidProtoException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        pos[0] += skip;
    }

    private static long readVarint(final byte[] data, final int[] pos, final int end) throws InvalidProtoException {
        long result = 0;
        // At most 10 bytes (shifts 0 to 63), 7 bits each, low group first; e.g. 0x96 0x01 gives
        // 0x16 + (1 << 7) = 150.
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos[0] >= end) {
                throw new InvalidProtoException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
            }
            final byte b = data[pos[0]++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        // A tenth byte with its high bit still set means the varint is too long.
        throw new InvalidProtoException("CodedInputStream encountered a malformed varint.");
    }

    // Negative ints are written as 10-byte varints, as protobuf writes int32.
    private static void writeVarint(final java.io.ByteArrayOutputStream out, final long value) {
        long v = value;
        // Emits 7 bits at a time with the high bit set while more remain; e.g. 300 writes 0xAC
        // 0x02.
        while ((v & ~0x7FL) != 0) {
            out.write((int) (v & 0x7F) | 0x80);
            v >>>= 7;
        }
        out.write((int) v);
    }

    private static LiteMessageBase defaultOf(final Class type) {
        try {
            // Initializes the class so its static setup runs before the lookup; if no default was
            // registered, null comes back.
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
        return defaults.get(type);
    }

    // The message's fields in field-number order.
    private Field[] fields() {
        Field[] fields = schemas.get(this.getClass());
        if (fields != null) {
            return fields;
        }
        // Code 3 gives schema info whose fieldNames list the fields in number order; blank names
        // are skipped and take no slot.
        final MessageSchemaInfo info = (MessageSchemaInfo) this.dynamicMethod(3, null);
        final List<Field> list = new ArrayList<>();
        try {
            for (final Object name : info.fieldNames) {
                if (!"".equals(name)) {
                    list.add(this.getClass().getDeclaredField((String) name));
                }
            }
        } catch (NoSuchFieldException ex) {
            throw new IllegalStateException(ex);
        }
        // With no names at all, every non-static declared field is used, sorted by name so the
        // order does not depend on getDeclaredFields.
        if (list.isEmpty()) {
            for (final Field field : this.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    list.add(field);
                }
            }
            list.sort(Comparator.comparing(Field::getName));
        }
        fields = list.toArray(new Field[0]);
        for (final Field field : fields) {
            // Lets get and set reach private fields.
            field.setAccessible(true);
        }
        schemas.put(this.getClass(), fields);
        return fields;
    }
}
