package garteto;

/**
 * Thrown when an audio processor cannot take a format.
 */
public class UnsupportedFormatException extends Exception {
    public final PcmFormat format;

    public UnsupportedFormatException(PcmFormat format) {
        super("Unhandled format: " + format.sampleRate + " Hz, " + format.channelCount + " channels, encoding " + format.encoding);
        this.format = format;
    }
}
