package garteto;

import java.security.GeneralSecurityException;

/**
 * Base of a key-type manager: the key's message class, the primitives it builds, and the key type's
 * URL, material type, parser and validator.
 */
public abstract class KeyManagerBase {
    public final Class keyClass;
    public final PrimitiveCreator[] creators;

    protected KeyManagerBase(final Class keyClass, final PrimitiveCreator... creators) {
        this.keyClass = keyClass;
        this.creators = creators;
    }

    public abstract String keyTypeUrl();

    public abstract int keyMaterialType();

    public abstract ProtoMessage parseKey(ProtoBytes data) throws InvalidProtoException;

    public abstract void validateKey(ProtoMessage message) throws GeneralSecurityException;
}
