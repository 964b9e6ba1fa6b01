package garteto;

/** A fetched image's bytes. */
public class ImageResponse {
    public final byte[] data;

    public ImageResponse(byte[] data) {
        this.data = data;
    }
}
