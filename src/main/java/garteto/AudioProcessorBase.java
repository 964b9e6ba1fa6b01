package garteto;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Base of the audio processors: configure sets the next formats, flush makes them current, each
 * processed buffer's result is taken with getOutput.
 */
public abstract class AudioProcessorBase {
    public PcmFormat inputFormat = PcmFormat.UNSET;
    public PcmFormat outputFormat = PcmFormat.UNSET;
    public PcmFormat pendingInputFormat = PcmFormat.UNSET;
    public PcmFormat pendingOutputFormat = PcmFormat.UNSET;
    public ByteBuffer buffer = ByteBuffer.allocate(0);
    public ByteBuffer output = buffer;

    public abstract PcmFormat configureOutput(PcmFormat format) throws UnsupportedFormatException;

    public abstract void process(ByteBuffer input);

    public void onFlush() {
    }

    public void onReset() {
    }

    /** Returns whether the processor changes audio in the format given. */
    public final boolean configure(PcmFormat format) throws UnsupportedFormatException {
        pendingInputFormat = format;
        pendingOutputFormat = configureOutput(format);
        return pendingOutputFormat != PcmFormat.UNSET;
    }

    public final void flush() {
        output = ByteBuffer.allocate(0);
        inputFormat = pendingInputFormat;
        outputFormat = pendingOutputFormat;
        onFlush();
    }

    public final void reset() {
        flush();
        pendingInputFormat = pendingOutputFormat = inputFormat = outputFormat = PcmFormat.UNSET;
        onReset();
    }

    /** Gives the output written since the last call. */
    public final ByteBuffer getOutput() {
        ByteBuffer result = output;
        output = ByteBuffer.allocate(0);
        return result;
    }

    /** Makes an empty native-order buffer of size bytes the pending output, reusing the last one. */
    public final ByteBuffer newOutputBuffer(int size) {
        if (buffer.capacity() < size) {
            buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            buffer.clear();
        }
        output = buffer;
        return buffer;
    }
}
