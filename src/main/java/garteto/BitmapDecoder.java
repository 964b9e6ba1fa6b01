package garteto;

import android.graphics.BitmapFactory;

/** Decodes image bytes into a Bitmap. */
public class BitmapDecoder {
    public Object decode(byte[] data, BitmapFactory.Options options) {
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
