package garteto;

/**
 * Adjusts the timestamps read from a transport stream.
 */
public interface OffsetSource {
}
