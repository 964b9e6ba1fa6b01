package garteto;

/**
 * A binary-search seeker's bounds: the byte range of a stream to search first for a time, found
 * by interpolating between the floor and ceiling positions.
 */
public abstract class RangeSearcher {
    public final DefaultConverter converter;
    public final OffsetSearcher searcher;
    public final long durationUs;
    public final long ceilingTimePosition;
    public final long floorBytePosition;
    public final long ceilingBytePosition;
    public final long approxBytesPerFrame;
    public final int minimumSearchRange;

    public RangeSearcher(DefaultConverter converter, OffsetSearcher searcher, long durationUs, long ceilingTimePosition,
            long floorBytePosition, long ceilingBytePosition, long approxBytesPerFrame, int minimumSearchRange) {
        this.converter = converter;
        this.searcher = searcher;
        this.durationUs = durationUs;
        this.ceilingTimePosition = ceilingTimePosition;
        this.floorBytePosition = floorBytePosition;
        this.ceilingBytePosition = ceilingBytePosition;
        this.approxBytesPerFrame = approxBytesPerFrame;
        this.minimumSearchRange = minimumSearchRange;
    }

    /** Returns {start, end} of the bytes to search for timeUs. */
    public final long[] rangeFor(long timeUs) {
        long target = converter.timeToTarget(timeUs);
        long span = ceilingBytePosition - floorBytePosition;
        long estimate = floorBytePosition + (long) ((double) target * span / ceilingTimePosition) - approxBytesPerFrame;
        long start = Math.max(floorBytePosition, Math.min(estimate, ceilingBytePosition - minimumSearchRange));
        return new long[] {start, Math.min(start + minimumSearchRange, ceilingBytePosition)};
    }
}
