package garteto;

/**
 * A 64 KiB span of the sample stream from startPosition, with its chunk once allocated.
 */
public final class AllocationNode {
    public final long startPosition;
    public final long endPosition;
    public boolean initialized;
    public MemoryChunk chunk;
    public AllocationNode next;

    public AllocationNode(long startPosition) {
        this.startPosition = startPosition;
        this.endPosition = startPosition + 65536;
    }
}
