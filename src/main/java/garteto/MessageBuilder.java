package garteto;

/**
 * Builds a message (LiteMessageBuilder is one).
 */
public interface MessageBuilder {
    Object build();
}
