/*
 * Walks two parsed sample tables in step: one stream gives a time value per sample, and the other
 * gives chunk entries whose samplesPerChunk applies from each entry's first index onward. The
 * constructor skips both 12-byte headers, reads the counts and requires the first chunk entry to
 * start at 1. advance must be called once before the first values are valid.
 */
package garteto;

public final class SampleTableIterator {
    public long sampleTime;
    public final ParsableBytes chunkStream;
    public final ParsableBytes sampleStream;
    public final boolean useLongValues;
    public final int sampleCount;
    public int nextChunkIndex;
    public int sampleIndex;
    public int entriesRemaining;
    public int samplesPerChunk;

    public SampleTableIterator(ParsableBytes chunk, ParsableBytes sample, boolean useLongValues) throws MalformedDataException {
        this.chunkStream = chunk;
        this.sampleStream = sample;
        this.useLongValues = useLongValues;
        sample.seek(12);
        this.sampleCount = sample.readUnsignedIntAsInt();
        chunk.seek(12);
        this.entriesRemaining = chunk.readUnsignedIntAsInt();
        ParseChecks.require("first_chunk must be 1", chunk.readInt() == 1);
        // Starting at -1 makes the first advance land on index 0, which equals the initial
        // nextChunkIndex of 0, so the first chunk entry is read at once.
        this.sampleIndex = -1;
    }

    // Moves to the next entry; returns false once all entries were read.
    public final boolean advance() {
        int next = this.sampleIndex + 1;
        this.sampleIndex = next;
        if (next == this.sampleCount) {
            return false;
        }
        // Each time value is 8 bytes when useLongValues is set and 4 bytes otherwise.
        this.sampleTime = this.useLongValues ? this.sampleStream.readUnsignedLongAsLong() : this.sampleStream.readUnsignedInt();
        if (this.sampleIndex == this.nextChunkIndex) {
            this.samplesPerChunk = this.chunkStream.readUnsignedIntAsInt();
            this.chunkStream.skip(4);
            int remaining = this.entriesRemaining - 1;
            this.entriesRemaining = remaining;
            // Entries store 1-based starts, so a next entry starting at 5 becomes index 4; after
            // the last entry, -1 makes sure no later index matches.
            this.nextChunkIndex = remaining > 0 ? this.chunkStream.readUnsignedIntAsInt() - 1 : -1;
        }
        return true;
    }
}
