package garteto;

/** Extensions known when parsing messages; empty holds none. */
public final class ProtoRegistry {
    public static final ProtoRegistry empty = new ProtoRegistry();
}
