/*
 * Buffers media sample bytes in a linked list of 65536-byte chunks and records per-sample metadata
 * in a SampleInfoQueue. A writer appends bytes, then calls sampleMetadata; a reader copies bytes
 * with copyData and frees consumed chunks by trimming or seeking. refCount guards every write: 0
 * is enabled and idle, 1 is writing, 2 is disabled, and a write that cannot move it from 0 to 1
 * discards its data. Chunks are taken from and returned to the shared ChunkAllocator under its
 * lock.
 */
package garteto;

import java.io.EOFException;
import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class SampleQueue
{
    public final ParsableBytes scratch;
    public final ChunkAllocator allocator;
    public final SampleInfoQueue infoQueue;
    public final SampleExtras extrasQueue;
    public final AtomicInteger refCount;
    /**
     * Bytes used in the current write chunk; 65536 means full, so the next preAllocate takes a new
     * chunk.
     */
    public int allocationSize;
    /**
     * Absolute bytes appended since the last clearState; sample offsets are measured against it.
     */
    public long totalBytesWritten;
    public AllocationNode readAllocationNode;
    public AllocationNode writeAllocationNode;
    public MediaFormat upstreamFormat;
    public FormatListener listener;
    
    public SampleQueue(final ChunkAllocator allocator) {
        this.allocator = allocator;
        this.infoQueue = new SampleInfoQueue();
        this.extrasQueue = new SampleExtras();
        this.scratch = new ParsableBytes(32);
        this.refCount = new AtomicInteger();
        this.allocationSize = 65536;
        final AllocationNode node = new AllocationNode(0L);
        this.writeAllocationNode = node;
        this.readAllocationNode = node;
    }
    
    /**
     * Clears all buffered data and sets the state to enabled (0) or disabled (2); the upstream
     * format is dropped only if the queue was disabled before.
     */
    public final void reset(final boolean enabled) {
        final int previousState = this.refCount.getAndSet(enabled ? 0 : 2);
        this.clearState();
        final SampleInfoQueue infoQueue = this.infoQueue;
        infoQueue.largestDequeuedTimeUs = Long.MIN_VALUE;
        infoQueue.largestQueuedTimeUs = Long.MIN_VALUE;
        if (previousState == 2) {
            this.upstreamFormat = null;
        }
    }
    
    /**
     * A change is reported only for a non-null format that differs from the stored one; null just
     * marks a format as required. The listener, treated as a PlaybackPeriod, is notified outside
     * the lock by posting to its handler.
     */
    public final void setUpstreamFormat(MediaFormat upstreamFormat) {
        final SampleInfoQueue infoQueue = this.infoQueue;
        boolean changed;
        synchronized (infoQueue) {
            changed = true;
            if (upstreamFormat == null) {
                infoQueue.formatRequired = true;
                changed = false;
            }
            else {
                infoQueue.formatRequired = false;
                if (Objects.equals(upstreamFormat, infoQueue.format)) {
                    changed = false;
                }
                else {
                    infoQueue.format = upstreamFormat;
                }
            }
        }
        final FormatListener listener = this.listener;
        if (listener != null && changed) {
            final PlaybackPeriod period = (PlaybackPeriod)listener;
            period.handler.post(period.formatChangedTask);
        }
    }
    
    /**
     * Moves the read position to the last sample with flag bit 0x1 at or before timeUs and frees
     * chunks before its byte offset. It returns false if the queue is empty, timeUs precedes the
     * first readable sample, timeUs is past the largest queued time without allowTimeBeyondBuffer,
     * or no flagged sample qualifies.
     */
    public final boolean seekToKeyframe(final long timeUs, final boolean allowTimeBeyondBuffer) {
        final SampleInfoQueue infoQueue = this.infoQueue;
        long offset = -1L;
        synchronized (infoQueue) {
            if (infoQueue.hasSamples()) {
                final long[] timesUs = infoQueue.timesUs;
                int index = infoQueue.readIndex;
                if (timeUs >= timesUs[index] && (timeUs <= infoQueue.largestQueuedTimeUs || allowTimeBeyondBuffer)) {
                    int keyframeOffset = -1;
                    int count = 0;
                    while (index != infoQueue.writeIndex && infoQueue.timesUs[index] <= timeUs) {
                        if ((infoQueue.flags[index] & 0x1) == 0x1) {
                            keyframeOffset = count;
                        }
                        ++index;
                        index %= infoQueue.capacity;
                        ++count;
                    }
                    if (keyframeOffset != -1) {
                        // Example: capacity 8, readIndex 6 and keyframeOffset 3 give (6 + 3) % 8 =
                        // 1, and size shrinks by 3.
                        final int newIndex = infoQueue.readIndex = (infoQueue.readIndex + keyframeOffset) % infoQueue.capacity;
                        infoQueue.absoluteReadIndex += keyframeOffset;
                        infoQueue.size -= keyframeOffset;
                        offset = infoQueue.offsets[newIndex];
                    }
                }
            }
        }
        if (offset == -1L) {
            return false;
        }
        this.trimAllocations(offset);
        return true;
    }
    
    /**
     * Copies at most one chunk's remainder per pass. Example: 100000 bytes into a fresh queue fill
     * the first chunk with 65536, then preAllocate moves on and writes 34464 into the next. When
     * the write cannot be claimed, the bytes are skipped so the buffer still advances.
     */
    public final void appendFromBuffer(int length, final ParsableBytes buffer) {
        if (this.refCount.compareAndSet(0, 1)) {
            while (length > 0) {
                final int preAllocate = this.preAllocate(length);
                buffer.readBytes(this.writeAllocationNode.chunk.data, this.allocationSize, preAllocate);
                this.allocationSize += preAllocate;
                this.totalBytesWritten += preAllocate;
                length -= preAllocate;
            }
            this.finishWrite();
            return;
        }
        buffer.skipBytes(length);
    }
    
    /**
     * Appends only up to the end of the current chunk, so the result may be less than length;
     * peeked bytes are used before reading the source. End of input throws EOFException, and
     * finishWrite still runs.
     */
    public final int appendFromInput(final ExtractorSource input, int length) throws IOException, InterruptedException {
        if (this.refCount.compareAndSet(0, 1)) {
            int read = 0;
            try {
                length = this.preAllocate(length);
                final byte[] data = this.writeAllocationNode.chunk.data;
                final int allocationSize = this.allocationSize;
                final int peekLength = input.peekLength;
                if (peekLength != 0) {
                    final int peeked = Math.min(peekLength, length);
                    System.arraycopy(input.peekBuffer, 0, data, allocationSize, peeked);
                    input.consumePeeked(peeked);
                    read = peeked;
                }
                int n = read;
                if (read == 0) {
                    n = input.readFromSource(data, allocationSize, length, 0, true);
                }
                if (n != -1) {
                    input.position += n;
                }
                if (n == -1) {
                    throw new EOFException();
                }
                this.allocationSize += n;
                this.totalBytesWritten += n;
                return n;
            }
            finally {
                this.finishWrite();
            }
        }
        // Not writable: discards peeked bytes first, otherwise reads at most 4096 bytes into the
        // skip buffer, and returns the count discarded.
        final int skipped = Math.min(input.peekLength, length);
        input.consumePeeked(skipped);
        int result = skipped;
        if (skipped == 0) {
            result = input.readFromSource(ExtractorSource.skipBuffer, 0, Math.min(length, 4096), 0, true);
        }
        if (result != -1) {
            input.position += result;
        }
        if (result == -1) {
            throw new EOFException();
        }
        return result;
    }
    
    /**
     * The sample's bytes are taken to be the last size bytes appended: 5000 written and size 1200
     * give offset 3800. When not writable, only the largest queued time advances, which bounds
     * seekToKeyframe.
     */
    public final void sampleMetadata(final long timeUs, final int flags, final int size, final EncryptionData encryptionData) {
        if (this.refCount.compareAndSet(0, 1)) {
            try {
                this.infoQueue.commitSample(timeUs, flags, this.totalBytesWritten - size, size, encryptionData);
                return;
            }
            finally {
                this.finishWrite();
            }
        }
        final SampleInfoQueue infoQueue = this.infoQueue;
        synchronized (infoQueue) {
            infoQueue.largestQueuedTimeUs = Math.max(infoQueue.largestQueuedTimeUs, timeUs);
        }
    }
    
    /**
     * Each pass copies up to the end of the read chunk, then returns that chunk to the allocator
     * and moves on, so bytes are freed once read. Example: position 65000 in a node starting at 0
     * copies 536 bytes before crossing.
     */
    public final void copyData(final int length, long position, final byte[] target) {
        this.trimAllocations(position);
        int copied = 0;
        while (copied < length) {
            final int offset = (int)(position - this.readAllocationNode.startPosition);
            final int count = Math.min(length - copied, 65536 - offset);
            final MemoryChunk chunk = this.readAllocationNode.chunk;
            System.arraycopy(chunk.data, offset, target, copied, count);
            position += count;
            copied += count;
            if (position == this.readAllocationNode.endPosition) {
                final ChunkAllocator allocator = this.allocator;
                synchronized (allocator) {
                    final MemoryChunk[] single = allocator.singleChunk;
                    single[0] = chunk;
                    allocator.release(single);
                }
                final AllocationNode node = this.readAllocationNode;
                node.chunk = null;
                this.readAllocationNode = node.next;
            }
        }
    }
    
    /**
     * Releases each leading chunk whose node ends at or before position.
     */
    public final void trimAllocations(final long position) {
        while (position >= this.readAllocationNode.endPosition) {
            final ChunkAllocator allocator = this.allocator;
            final MemoryChunk chunk = this.readAllocationNode.chunk;
            synchronized (allocator) {
                final MemoryChunk[] single = allocator.singleChunk;
                single[0] = chunk;
                allocator.release(single);
            }
            final AllocationNode node = this.readAllocationNode;
            node.chunk = null;
            this.readAllocationNode = node.next;
        }
    }
    
    /**
     * When the write chunk is full, it advances to the next node only if the current one already
     * holds a chunk, takes a pooled or new chunk, and links a fresh node starting at this node's
     * end. Returns how many of length bytes fit.
     */
    public final int preAllocate(final int length) {
        if (this.allocationSize == 65536) {
            this.allocationSize = 0;
            final AllocationNode writeAllocationNode = this.writeAllocationNode;
            if (writeAllocationNode.initialized) {
                this.writeAllocationNode = writeAllocationNode.next;
            }
            final AllocationNode writeAllocationNode2 = this.writeAllocationNode;
            final ChunkAllocator allocator = this.allocator;
            MemoryChunk chunk;
            synchronized (allocator) {
                ++allocator.allocatedCount;
                int available = allocator.availableCount;
                if (available > 0) {
                    final MemoryChunk[] chunks = allocator.availableChunks;
                    --available;
                    allocator.availableCount = available;
                    chunk = chunks[available];
                    chunks[available] = null;
                }
                else {
                    chunk = new MemoryChunk(new byte[65536]);
                }
            }
            final AllocationNode next = new AllocationNode(this.writeAllocationNode.endPosition);
            writeAllocationNode2.chunk = chunk;
            writeAllocationNode2.next = next;
            writeAllocationNode2.initialized = true;
        }
        return Math.min(length, 65536 - this.allocationSize);
    }
    
    /**
     * Releases all chunks from the read node through the write node at once: read at 0 and an
     * initialized write node at 131072 give 131072 / 65536 + 1 = 3. It then restarts at position 0
     * with allocationSize 65536 so the next write takes a fresh chunk.
     */
    public final void clearState() {
        final SampleInfoQueue infoQueue = this.infoQueue;
        infoQueue.absoluteReadIndex = 0;
        infoQueue.readIndex = 0;
        infoQueue.writeIndex = 0;
        infoQueue.size = 0;
        infoQueue.keyframeRequired = true;
        AllocationNode readAllocationNode = this.readAllocationNode;
        if (readAllocationNode.initialized) {
            final AllocationNode writeAllocationNode = this.writeAllocationNode;
            int n;
            if (writeAllocationNode.initialized) {
                n = 1;
            }
            else {
                n = 0;
            }
            final MemoryChunk[] array = new MemoryChunk[(int)(writeAllocationNode.startPosition - readAllocationNode.startPosition) / 65536 + n];
            for (int i = 0; i < array.length; ++i) {
                array[i] = readAllocationNode.chunk;
                readAllocationNode.chunk = null;
                readAllocationNode = readAllocationNode.next;
            }
            this.allocator.release(array);
        }
        this.writeAllocationNode = new AllocationNode(0L);
        this.readAllocationNode = this.writeAllocationNode;
        this.totalBytesWritten = 0L;
        this.allocationSize = 65536;
        this.allocator.trim();
    }
    
    /**
     * If reset changed the state during the write, the swap from 1 to 0 fails and the partly
     * written data is cleared.
     */
    public final void finishWrite() {
        if (!this.refCount.compareAndSet(1, 0)) {
            this.clearState();
        }
    }
}
