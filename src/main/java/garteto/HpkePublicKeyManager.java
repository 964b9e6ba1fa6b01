/*
 * Tink key manager for HPKE public keys that creates HybridEncrypter primitives. It names the key
 * type by URL, parses serialized keys with an empty extension registry, and validates parsed keys
 * before use.
 */
package garteto;

import java.security.GeneralSecurityException;

public final class HpkePublicKeyManager extends KeyManagerBase
{
    public HpkePublicKeyManager() {
        super(HpkePublicKeyMessage.class, new PrimitiveCreator(HybridEncrypter.class, 1));
    }
    
    @Override
    public final String keyTypeUrl() {
        return "type.googleapis.com/google.crypto.tink.HpkePublicKey";
    }
    
    @Override
    public final int keyMaterialType() {
        return 4;
    }
    
    @Override
    public final ProtoMessage parseKey(final ProtoBytes data) throws InvalidProtoException {
        return HpkePublicKeyMessage.parseFrom(data, ProtoRegistry.empty);
    }
    
    @Override
    public final void validateKey(final ProtoMessage message) throws GeneralSecurityException {
        final HpkePublicKeyMessage key = (HpkePublicKeyMessage)message;
        KeyValidation.checkVersion(key.getVersion());
        if (key.hasParams()) {
            HpkeParamsValidator.validate(key.getParams());
            return;
        }
        throw new GeneralSecurityException("Missing HPKE key params.");
    }
}
