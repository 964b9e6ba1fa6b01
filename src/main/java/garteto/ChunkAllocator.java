package garteto;

import java.util.Arrays;

/**
 * Pools the 64 KiB chunks of a SampleQueue. Callers lock the allocator around their use of
 * singleChunk and of the counters.
 */
public final class ChunkAllocator {
    public final MemoryChunk[] singleChunk = new MemoryChunk[1];
    public final int targetChunks;
    public int allocatedCount;
    public int availableCount;
    public MemoryChunk[] availableChunks = new MemoryChunk[16];

    /** Keeps at most targetChunks chunks, pooled or in use, after a trim. */
    public ChunkAllocator(int targetChunks) {
        this.targetChunks = targetChunks;
    }

    /** Returns chunks to the pool. */
    public final synchronized void release(MemoryChunk[] chunks) {
        if (availableCount + chunks.length > availableChunks.length) {
            availableChunks = Arrays.copyOf(availableChunks, Math.max(availableChunks.length * 2, availableCount + chunks.length));
        }
        for (MemoryChunk chunk : chunks) {
            availableChunks[availableCount++] = chunk;
        }
        allocatedCount -= chunks.length;
    }

    /** Frees pooled chunks beyond the target. */
    public final synchronized void trim() {
        int keep = Math.max(0, targetChunks - allocatedCount);
        for (int i = keep; i < availableCount; i++) {
            availableChunks[i] = null;
        }
        availableCount = Math.min(availableCount, keep);
    }
}
