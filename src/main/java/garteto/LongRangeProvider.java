package garteto;

public final class LongRangeProvider extends RangeSearcher {
  public LongRangeProvider(OffsetSource source, long durationUs, long inputLength, int pid) {
    // durationUs + 1 wraps to Long.MIN_VALUE when durationUs is Long.MAX_VALUE.
    super(new DefaultConverter(), new OffsetSearcher(pid, source),
    durationUs,
    durationUs + 1,
    0,
    inputLength,
    188L,
    940);
  }
}
