package garteto;

/** Metadata an ad reports (a value only). */
public class AdMetadata {
}
