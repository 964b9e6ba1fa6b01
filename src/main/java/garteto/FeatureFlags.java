/*
 * Fixed flag keys with their defaults: interscroller off, image downsampling on, and a
 * downsampling cap of 1048576 pixels, which is 1024 × 1024.
 */
package garteto;

/** The flags of the ad internals. */
public final class FeatureFlags {
    public static final FeatureFlag INTERSCROLLER_ENABLED = new FeatureFlag("interscroller", Boolean.FALSE);
    public static final FeatureFlag IMAGE_DOWNSAMPLING_ENABLED = new FeatureFlag("image_downsampling", Boolean.TRUE);
    public static final FeatureFlag IMAGE_DOWNSAMPLING_MAX_PIXELS = new FeatureFlag("image_downsampling_max_pixels", 1048576);
}
