package garteto;

/**
 * Names a primitive class that a key manager builds from its keys, and which kind of builder does it.
 */
public final class PrimitiveCreator {
    public final Class primitiveClass;
    public final int kind;

    public PrimitiveCreator(final Class primitiveClass, final int kind) {
        this.primitiveClass = primitiveClass;
        this.kind = kind;
    }
}
