package garteto;

/** An ad could not be loaded. */
public class AdLoadException extends Exception {
}
