package garteto;

/**
 * ProtoRegistry under the name the db5 messages use.
 */
public final class qa5 extends ProtoRegistry {
}
