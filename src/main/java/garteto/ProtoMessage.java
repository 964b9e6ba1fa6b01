package garteto;

/**
 * A protobuf message that writes itself in the wire format.
 */
public interface ProtoMessage {
    byte[] toByteArray();
}
