package garteto;

/**
 * Registry of protobuf extensions; empty is the registry with none.
 */
public class ProtoRegistry {
    public static final ProtoRegistry empty = new ProtoRegistry();
}
