package garteto;

import java.util.Objects;

/**
 * The format of a stream's samples; two formats with the same MIME type are equal.
 */
public final class MediaFormat {
    public final String mimeType;

    public MediaFormat(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MediaFormat && Objects.equals(mimeType, ((MediaFormat) other).mimeType);
    }

    @Override
    public int hashCode() {
        return mimeType == null ? 0 : mimeType.hashCode();
    }
}
