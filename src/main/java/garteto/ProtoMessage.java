package garteto;

/**
 * A protobuf message; it writes itself in the wire format.
 */
public interface ProtoMessage extends EncodableMessage {
}
