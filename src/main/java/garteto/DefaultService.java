package garteto;

/**
 * The service that DefaultHolder shares.
 */
public class DefaultService {
}
