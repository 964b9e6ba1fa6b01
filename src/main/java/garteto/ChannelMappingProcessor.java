/*
 * Reorders or drops channels of 16-bit PCM audio according to channelMap. configureOutput checks
 * the map against the input format and decides whether the output format changes. onFlush copies
 * channelMap into activeChannelMap, which process reads, and onReset clears both. process requires
 * activeChannelMap to be non-null, and within this class only onFlush sets it.
 */
package garteto;

import android.media.AudioFormat;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class ChannelMappingProcessor extends AudioProcessorBase {
    public int[] channelMap;
    public int[] activeChannelMap;

    @Override
    public PcmFormat configureOutput(PcmFormat format) throws UnsupportedFormatException {
        int[] map = this.channelMap;
        if (map != null) {
            if (format.encoding != AudioFormat.ENCODING_PCM_16BIT) {
                throw new UnsupportedFormatException(format);
            }
            // The output differs if the channel count changes or any entry is not its own index;
            // for example, map {1,0} on stereo input swaps the channels and counts as changed.
            boolean changed = format.channelCount != map.length;
            for (int i = 0; i < map.length; i++) {
                int channel = map[i];
                if (channel >= format.channelCount) {
                    throw new UnsupportedFormatException(format);
                }
                changed |= channel != i;
            }
            if (changed) {
                return new PcmFormat(format.sampleRate, map.length, AudioFormat.ENCODING_PCM_16BIT);
            }
            // An identity map such as {0,1} on stereo input returns UNSET here, just as a null map
            // does below.
            return PcmFormat.UNSET;
        }
        return PcmFormat.UNSET;
    }

    @Override
    public void onFlush() {
        this.activeChannelMap = this.channelMap;
    }

    @Override
    public void onReset() {
        this.activeChannelMap = null;
        this.channelMap = null;
    }

    @Override
    public void process(ByteBuffer byteBuffer) {
        int[] map = this.activeChannelMap;
        Objects.requireNonNull(map);
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        // Only whole input frames count; for example, 400 bytes of stereo input (4 bytes per
        // frame) mapped to one channel gives 100 frames × 2 bytes = 200 bytes.
        int outputSize = this.outputFormat.bytesPerFrame * ((limit - position) / inputFormat.bytesPerFrame);
        ByteBuffer output = newOutputBuffer(outputSize);
        while (position < limit) {
            for (int channel : map) {
                // Samples are two bytes each, so channel c of the current frame starts at position
                // + 2c; absolute reads leave the input position alone until it is moved to limit
                // after the loop.
                output.putShort(byteBuffer.getShort(channel + channel + position));
            }
            position += inputFormat.bytesPerFrame;
        }
        ((Buffer) byteBuffer).position(limit);
        ((Buffer) output).flip();
    }
}
