package garteto;

/**
 * The serializer instance that AppConstants shares.
 */
public class SharedSerializer {
}
