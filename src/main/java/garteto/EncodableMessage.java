package garteto;

/**
 * A message that writes itself as bytes (every ProtoMessage is one).
 */
public interface EncodableMessage {
    byte[] toByteArray();
}
