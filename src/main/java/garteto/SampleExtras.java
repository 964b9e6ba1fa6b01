package garteto;

/**
 * Extra data kept beside the samples of a SampleQueue.
 */
public final class SampleExtras {
}
