package garteto;

import java.security.GeneralSecurityException;

/**
 * Accepts only HPKE params whose KEM (1-4), KDF (1-3) and AEAD (1-3) are known values; 0 is unset.
 */
public final class HpkeParamsValidator {
    public static void validate(final HpkeParams params) throws GeneralSecurityException {
        if (params.kem < 1 || params.kem > 4) {
            throw new GeneralSecurityException("Invalid KEM param: " + params.kem);
        }
        if (params.kdf < 1 || params.kdf > 3) {
            throw new GeneralSecurityException("Invalid KDF param: " + params.kdf);
        }
        if (params.aead < 1 || params.aead > 3) {
            throw new GeneralSecurityException("Invalid AEAD param: " + params.aead);
        }
    }
}
