package garteto;

import android.media.AudioFormat;

/**
 * A PCM audio format; only 16-bit PCM has a known frame size.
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
        this.bytesPerFrame = encoding == AudioFormat.ENCODING_PCM_16BIT ? 2 * channelCount : -1;
    }
}
