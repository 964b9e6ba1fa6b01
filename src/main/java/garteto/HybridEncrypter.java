package garteto;

/**
 * Primitive type that encrypts to a public key.
 */
public interface HybridEncrypter {
}
