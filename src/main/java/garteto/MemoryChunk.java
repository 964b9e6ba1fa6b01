package garteto;

/**
 * One chunk of sample memory.
 */
public final class MemoryChunk {
    public final byte[] data;

    public MemoryChunk(byte[] data) {
        this.data = data;
    }
}
