package garteto;

/**
 * ProtoBytes under the name the db5 messages use; b is the empty value.
 */
public abstract class ca5 extends ProtoBytes {
    public static final ca5 b = new aa5(new byte[0]);

    ca5(final byte[] bytes) {
        super(bytes);
    }
}
