package garteto;

/**
 * Looks for the timestamps of one packet id in a stream.
 */
public final class OffsetSearcher {
    public final int pid;
    public final OffsetSource source;

    public OffsetSearcher(int pid, OffsetSource source) {
        this.pid = pid;
        this.source = source;
    }
}
