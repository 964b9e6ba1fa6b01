/*
 * Exercises garteto's media pipeline and several one-method helpers by calling their public
 * methods and reading their public fields directly; each test builds its own objects, so no state
 * carries between tests. The two sample-queue tests follow a fixed order: bytes are appended
 * first, then sampleMetadata commits a sample of the given size over those bytes, and only then
 * are the info queue or copyData read. The rest check a chunk-table iterator against big-endian
 * tables, PCM channel reordering, a mapping from a time to a byte window, and the small helpers'
 * single behaviours.
 */
package da.fire.service;

import static org.junit.Assert.*;

import garteto.*;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;

/** The media and small utility internals of garteto, through their public calls. */
public class MediaInternalsTest {

    /**
     * Each int takes four bytes in big-endian order, because a freshly wrapped ByteBuffer starts
     * big-endian; for example, bytes(1, 2) fills an 8-byte array with 00 00 00 01 00 00 00 02.
     */
    private static ParsableBytes bytes(int... values) {
        ParsableBytes reader = new ParsableBytes(values.length * 4);
        ByteBuffer buffer = ByteBuffer.wrap(reader.data);
        for (int value : values) {
            buffer.putInt(value);
        }
        return reader;
    }

    @Test
    public void sampleQueueReadsSamplesBackInOrderAcrossChunks() throws Exception {
        SampleQueue queue = new SampleQueue(new ChunkAllocator(4));
        // The two samples differ in size (70000 and 100 bytes) and in fill byte (7 and 9), so a
        // byte read from the wrong place fails the array comparisons below.
        byte[] first = new byte[70000];
        byte[] second = new byte[100];
        Arrays.fill(first, (byte) 7);
        Arrays.fill(second, (byte) 9);
        ParsableBytes source = new ParsableBytes(first.length);
        System.arraycopy(first, 0, source.data, 0, first.length);
        // The bytes are appended before the metadata call that describes them. The flag 1 matters:
        // the next test shows that a flag-0 sample committed before any flag-1 sample is dropped.
        queue.appendFromBuffer(first.length, source);
        queue.sampleMetadata(1000, 1, first.length, null);
        int read = 0;
        ExtractorSource input = new ExtractorSource(new ByteArrayInputStream(second));
        // appendFromInput may take fewer bytes than asked, so the loop keeps asking for the
        // remainder until all 100 have been appended.
        while (read < second.length) {
            read += queue.appendFromInput(input, second.length - read);
        }
        queue.sampleMetadata(2000, 0, second.length, null);

        SampleInfoQueue info = queue.infoQueue;
        assertEquals(2, info.size);
        assertEquals(2000, info.timesUs[1]);
        // The second sample's offset equals the first sample's length. Offsets therefore count
        // from the first byte ever written, with the first sample at 0.
        assertEquals(70000, info.offsets[1]);
        byte[] out = new byte[first.length];
        queue.copyData(first.length, info.offsets[0], out);
        assertArrayEquals(first, out);
        byte[] out2 = new byte[second.length];
        queue.copyData(second.length, info.offsets[1], out2);
        assertArrayEquals(second, out2);
        // The stream held exactly 100 bytes, all consumed above, so asking for more ends in
        // EOFException rather than in a short count.
        try {
            queue.appendFromInput(input, 10);
            fail("the end of the input must throw");
        } catch (EOFException expected) {
        }
    }

    @Test
    public void sampleQueueSeeksToKeyframeAndDiscardsWhileDisabled() {
        SampleQueue queue = new SampleQueue(new ChunkAllocator(4));
        ParsableBytes source = new ParsableBytes(30);
        // Thirty bytes are appended up front, and three 10-byte samples are committed over them.
        queue.appendFromBuffer(30, source);
        queue.sampleMetadata(10, 0, 10, null); // dropped: no keyframe yet
        queue.sampleMetadata(20, 1, 10, null);
        queue.sampleMetadata(30, 0, 10, null);
        assertEquals(2, queue.infoQueue.size);
        // Time 5 lies before the earliest kept sample at 20, so the seek fails.
        assertFalse(queue.seekToKeyframe(5, false));
        // Time 30 is not a keyframe, so the read index lands on the keyframe at 20, the latest one
        // at or before the target.
        assertTrue(queue.seekToKeyframe(30, false));
        assertEquals(20, queue.infoQueue.timesUs[queue.infoQueue.readIndex]);
        // Time 40 is past the largest queued time of 30, and with false as the second argument the
        // seek is refused.
        assertFalse(queue.seekToKeyframe(40, false));

        // After reset(false), the queue consumes appended bytes without storing them: the reader's
        // position moves to 8 while totalBytesWritten stays 0. The metadata call still raises
        // largestQueuedTimeUs to 50 but queues no sample.
        queue.reset(false);
        ParsableBytes ignored = new ParsableBytes(8);
        queue.appendFromBuffer(8, ignored);
        queue.sampleMetadata(50, 1, 8, null);
        assertEquals(0, queue.totalBytesWritten);
        assertEquals(8, ignored.position);
        assertFalse(queue.infoQueue.hasSamples());
        assertEquals(50, queue.infoQueue.largestQueuedTimeUs);

        queue.setUpstreamFormat(new MediaFormat("audio/raw"));
        // A separately built MediaFormat compares equal, so this checks equality by value rather
        // than by identity.
        assertEquals(new MediaFormat("audio/raw"), queue.infoQueue.format);
    }

    @Test
    public void sampleTableIteratorWalksChunksAndRefusesBadTables() throws Exception {
        // stsc: 2 entries (first_chunk 1: 3 samples, first_chunk 3: 5 samples); stco: 3 offsets.
        ParsableBytes stsc = bytes(0, 0, 0, 2, 1, 3, 1, 3, 5, 1);
        ParsableBytes stco = bytes(0, 0, 0, 3, 100, 200, 300);
        SampleTableIterator iterator = new SampleTableIterator(stsc, stco, false);
        List<Long> offsets = new ArrayList<>();
        List<Integer> perChunk = new ArrayList<>();
        // advance returns true once per stco offset and false after the third. The sampleTime
        // field carries each chunk's offset. Chunks 1 and 2 take 3 samples from the first stsc
        // entry; chunk 3 switches to 5 because the second entry starts there.
        while (iterator.advance()) {
            offsets.add(iterator.sampleTime);
            perChunk.add(iterator.samplesPerChunk);
        }
        assertEquals(Arrays.asList(100L, 200L, 300L), offsets);
        assertEquals(Arrays.asList(3, 3, 5), perChunk);
        try {
            // The constructor itself validates the table, so a bad first_chunk fails before any
            // advance call.
            new SampleTableIterator(bytes(0, 0, 0, 1, 2, 3, 1), bytes(0, 0, 0, 1, 100), false);
            fail("first_chunk 2 must be refused");
        } catch (MalformedDataException expected) {
            assertEquals("first_chunk must be 1", expected.getMessage());
        }
    }

    @Test
    public void channelMappingReordersPcmChannels() throws Exception {
        ChannelMappingProcessor processor = new ChannelMappingProcessor();
        processor.channelMap = new int[] {1, 0};
        // configure returns true because the map {1, 0} changes the channel order.
        assertTrue(processor.configure(new PcmFormat(44100, 2, 2)));
        processor.flush();
        // Two frames of two 16-bit samples, (1, 2) and (3, 4), written in native order. With map
        // {1, 0}, each output frame takes channel 1 first, so the frames come out as (2, 1) and
        // (4, 3).
        ByteBuffer input = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder());
        input.putShort((short) 1).putShort((short) 2).putShort((short) 3).putShort((short) 4).flip();
        processor.process(input);
        ByteBuffer output = processor.getOutput();
        assertEquals(2, output.getShort());
        assertEquals(1, output.getShort());
        assertEquals(4, output.getShort());
        assertEquals(3, output.getShort());

        processor.channelMap = new int[] {0, 1};
        // An identity map leaves the audio unchanged, so configure reports false.
        assertFalse(processor.configure(new PcmFormat(44100, 2, 2)));
        processor.channelMap = new int[] {2};
        // The map {2} is rejected for both formats shown.
        assertThrows(UnsupportedFormatException.class, () -> processor.configure(new PcmFormat(44100, 2, 2)));
        assertThrows(UnsupportedFormatException.class, () -> processor.configure(new PcmFormat(44100, 1, 4)));
    }

    @Test
    public void rangeProviderFindsTheBytesToSearchForATime() {
        // Per these asserts, a time halfway through 1_000_000 maps near the middle of 188_000
        // bytes. Each window is 940 bytes wide. At the ends the window is pinned to the range,
        // giving [0, 940] for time 0 and [187_060, 188_000] for the full duration.
        LongRangeProvider provider = new LongRangeProvider(null, 1_000_000, 188_000, 256);
        assertArrayEquals(new long[] {93_811, 94_751}, provider.rangeFor(500_000));
        assertArrayEquals(new long[] {0, 940}, provider.rangeFor(0));
        assertArrayEquals(new long[] {187_060, 188_000}, provider.rangeFor(1_000_000));
    }

    @Test
    public void smallHelpersDoTheirOneJob() throws Exception {
        // The empty context returns itself when a key is removed and when the empty context is
        // added. fold returns the initial value without ever calling the lambda. plus(null)
        // throws.
        assertSame(EmptyContext.instance, EmptyContext.instance.minusKey(new ExecutionContext.Key<ExecutionContext.Element>() {}));
        assertSame(EmptyContext.instance, EmptyContext.instance.plus(EmptyContext.instance));
        assertEquals("x", EmptyContext.instance.fold("x", (acc, element) -> acc + "y"));
        assertThrows(NullPointerException.class, () -> EmptyContext.instance.plus(null));

        IllegalStateException cause = new IllegalStateException();
        // exceptionOrNull returns a Failure's cause and null for any plain value. Two Failures
        // with the same cause are equal.
        assertSame(cause, Result.exceptionOrNull(new Result.Failure(cause)));
        assertNull(Result.exceptionOrNull("value"));
        assertEquals(new Result.Failure(cause), new Result.Failure(cause));

        List<String> heard = new ArrayList<>();
        ShowHideListener listener = new ShowHideListener() {
            public void onShow() { heard.add("show"); }
            public void onHide() { heard.add("hide"); }
        };
        // The set collapses the listener passed twice into one entry, so each broadcast is heard
        // once, in call order.
        ListenerBroadcaster broadcaster = new ListenerBroadcaster(new LinkedHashSet<>(Arrays.asList(listener, listener)));
        broadcaster.onShow();
        broadcaster.onHide();
        assertEquals(Arrays.asList("show", "hide"), heard);

        boolean[] enabled = {false};
        // The setter passes its constructor value, true, to the target it is given.
        new FlagSetter(true).accept((FlagTarget) value -> enabled[0] = value);
        assertTrue(enabled[0]);

        JsonHolder holder = new JsonHolder();
        // The supplier reads holder.value when create is called, not when it is built. A null
        // value throws, and once a value is set, that same instance comes back.
        assertThrows(NullPointerException.class, () -> new JsonSupplier(holder).create());
        holder.value = new JSONObject();
        assertSame(holder.value, new JsonSupplier(holder).create());
        assertEquals("interstitial", new ValueSupplier(0).create());
        assertTrue(new ValueSupplier(1).create() instanceof DefaultValue);

        List<Delivery> delivered = new ArrayList<>();
        Delivery item = new Delivery() {};
        // Runnable::run executes the delivery on the calling thread, so the item is already in the
        // list when schedule returns.
        new DeliveryScheduler(delivered::add, Runnable::run).schedule(item);
        assertEquals(Arrays.asList(item), delivered);
    }
}
