package garteto;

import java.security.GeneralSecurityException;

/**
 * Checks of key fields shared by the key managers.
 */
public final class KeyValidation {
    /** The newest key version the managers read. */
    public static final int VERSION = 0;

    public static void checkVersion(final int version) throws GeneralSecurityException {
        if (version < 0 || version > VERSION) {
            throw new GeneralSecurityException(String.format("key has version %d; only keys with version in range [0..%d] are supported", version, VERSION));
        }
    }
}
