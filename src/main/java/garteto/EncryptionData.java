package garteto;

/**
 * How a sample is encrypted; kept with its metadata.
 */
public final class EncryptionData {
    public final byte[] key;

    public EncryptionData(byte[] key) {
        this.key = key;
    }
}
