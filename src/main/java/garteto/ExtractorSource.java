package garteto;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a stream for an extractor, first from the bytes already peeked.
 */
public final class ExtractorSource {
    public static final byte[] skipBuffer = new byte[4096];
    public final InputStream upstream;
    public byte[] peekBuffer = new byte[0];
    public int peekLength;
    public long position;

    public ExtractorSource(InputStream upstream) {
        this.upstream = upstream;
    }

    /** Drops the first count peeked bytes. */
    public final void consumePeeked(int count) {
        peekLength -= count;
        System.arraycopy(peekBuffer, count, peekBuffer, 0, peekLength);
    }

    /**
     * Reads up to length bytes into target; returns -1 at the end of the stream when allowEnd and
     * nothing was read yet, and throws EOFException at any other end.
     */
    public final int readFromSource(byte[] target, int offset, int length, int alreadyRead, boolean allowEnd) throws IOException, InterruptedException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        int read = upstream.read(target, offset + alreadyRead, length - alreadyRead);
        if (read == -1) {
            if (alreadyRead == 0 && allowEnd) {
                return -1;
            }
            throw new EOFException();
        }
        return alreadyRead + read;
    }
}
