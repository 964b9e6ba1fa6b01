package garteto;

/**
 * LiteMessageOrBuilder under the name the db5 messages use.
 */
public interface jc5 extends LiteMessageOrBuilder {
}
