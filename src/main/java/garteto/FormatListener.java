package garteto;

/**
 * Told when the upstream format of a SampleQueue changes.
 */
public interface FormatListener {
}
