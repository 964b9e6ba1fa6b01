package garteto;

/**
 * A PCM audio format; encoding 2 is 16-bit.
 */
public final class PcmFormat {
    public static final PcmFormat UNSET = new PcmFormat(-1, -1, -1);
    public final int sampleRate;
    public final int channelCount;
    public final int encoding;
    public final int bytesPerFrame;

    public PcmFormat(int sampleRate, int channelCount, int encoding) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
        this.bytesPerFrame = encoding == 2 ? 2 * channelCount : -1;
    }
}
