package garteto;

/**
 * Registry of protobuf extensions; empty is the registry with none.
 */
public class ProtoRegistry {
    public static final qa5 empty = new qa5();
}
