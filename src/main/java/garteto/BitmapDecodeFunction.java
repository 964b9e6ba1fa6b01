/*
 * Decodes the image bytes of an ImageResponse into a bitmap through the given BitmapDecoder. The
 * source density is set from the screen density factor. Unless high quality is requested, the
 * cheaper RGB_565 config is used. When a feature flag enables downsampling, a first bounds-only
 * decode gives the image size. A power-of-two sample size is then picked so the decoded pixel
 * count stays near a flagged maximum before the real decode.
 */
package garteto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.function.Function;

public final class BitmapDecodeFunction implements Function<Object, Object> {
    public final BitmapDecoder decoder;
    public final double density;
    public final boolean highQuality;

    public BitmapDecodeFunction(BitmapDecoder decoder, double density, boolean highQuality) {
        this.decoder = decoder;
        this.density = density;
        this.highQuality = highQuality;
    }

    @Override
    public final Object apply(Object obj) {
        byte[] imageBytes = ((ImageResponse) obj).data;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // DENSITY_DEFAULT is 160, so a density factor of 2.0 gives an inDensity of 320.
        options.inDensity = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
        if (!highQuality) {
            // RGB_565 stores 2 bytes per pixel and has no alpha, which halves memory compared with
            // the default ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        if (((Boolean) zzba.zzc().getFlag(FeatureFlags.IMAGE_DOWNSAMPLING_ENABLED)).booleanValue()) {
            // The options ask only for bounds here, so outWidth and outHeight are filled in before
            // the size check without producing the final bitmap.
            options.inJustDecodeBounds = true;
            decoder.decode(imageBytes, options);
            options.inJustDecodeBounds = false;
            int pixels = options.outHeight * options.outWidth;
            // A zero pixel count, where the bounds could not be read, keeps the default sample
            // size of 1. Example with a 1,000,000 limit: 4,000,000 pixels gives 3999999/1000000 =
            // 3, which has 30 leading zeros. Then (33-30)/2 = 1, giving a sample size of 2, which
            // is a quarter of the pixels. At or below the limit the quotient is 0, which gives a
            // sample size of 1.
            if (pixels > 0) {
                // Power-of-two sample size derived from the pixel count and the configured limit
                options.inSampleSize = 1 << ((33 - Integer.numberOfLeadingZeros((pixels - 1) / ((Integer) zzba.zzc().getFlag(FeatureFlags.IMAGE_DOWNSAMPLING_MAX_PIXELS)))) / 2);
            }
        }
        return decoder.decode(imageBytes, options);
    }
}
