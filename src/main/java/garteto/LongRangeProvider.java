package garteto;

public final class LongRangeProvider extends RangeSearcher {
  public LongRangeProvider(OffsetSource input, long left, long right, int flag) {
    // left + 1 wraps to Long.MIN_VALUE when left is Long.MAX_VALUE.
    super(new DefaultConverter(), new OffsetSearcher(flag, input),
    left,
    left + 1,
    0,
    right,
    188L,
    940);
  }
}
