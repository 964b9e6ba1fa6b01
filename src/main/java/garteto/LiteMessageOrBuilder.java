package garteto;

/**
 * Marks protobuf-lite messages and their builders.
 */
public interface LiteMessageOrBuilder {
}
