package garteto;

import java.util.Arrays;

/**
 * The metadata ring of a SampleQueue: time, flags, byte offset and size of each sample, from
 * readIndex for size entries. Callers lock the queue.
 */
public final class SampleInfoQueue {
    public long largestDequeuedTimeUs = Long.MIN_VALUE;
    public long largestQueuedTimeUs = Long.MIN_VALUE;
    public boolean formatRequired = true;
    public boolean keyframeRequired = true;
    public MediaFormat format;
    public int capacity = 32;
    public long[] timesUs = new long[capacity];
    public long[] offsets = new long[capacity];
    public int[] flags = new int[capacity];
    public int[] sizes = new int[capacity];
    public EncryptionData[] encryptionData = new EncryptionData[capacity];
    public int readIndex;
    public int writeIndex;
    public int absoluteReadIndex;
    public int size;

    public final boolean hasSamples() {
        return size != 0;
    }

    /** Appends a sample; until the first keyframe (flag 0x1) samples are dropped. */
    public final void commitSample(long timeUs, int sampleFlags, long offset, int sampleSize, EncryptionData encryption) {
        if (keyframeRequired) {
            if ((sampleFlags & 0x1) == 0) {
                return;
            }
            keyframeRequired = false;
        }
        largestQueuedTimeUs = Math.max(largestQueuedTimeUs, timeUs);
        timesUs[writeIndex] = timeUs;
        offsets[writeIndex] = offset;
        flags[writeIndex] = sampleFlags;
        sizes[writeIndex] = sampleSize;
        encryptionData[writeIndex] = encryption;
        size++;
        if (size == capacity) {
            // Full: unrolls the ring from readIndex into arrays of twice the size.
            int newCapacity = capacity * 2;
            timesUs = unroll(timesUs, new long[newCapacity]);
            offsets = unroll(offsets, new long[newCapacity]);
            flags = unroll(flags, new int[newCapacity]);
            sizes = unroll(sizes, new int[newCapacity]);
            encryptionData = unroll(encryptionData, new EncryptionData[newCapacity]);
            readIndex = 0;
            writeIndex = capacity;
            capacity = newCapacity;
        } else {
            writeIndex = (writeIndex + 1) % capacity;
        }
    }

    private <T> T unroll(T from, T to) {
        int head = capacity - readIndex;
        System.arraycopy(from, readIndex, to, 0, head);
        System.arraycopy(from, 0, to, head, readIndex);
        return to;
    }
}
