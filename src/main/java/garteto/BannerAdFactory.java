/*
 * Each create call returns a new BannerAd holding both given arguments.
 */
package garteto;

/** Builds banner ads. */
public class BannerAdFactory {
    public BannerAd create(AdConfiguration configuration, BannerViewConfig viewConfig) {
        return new BannerAd(configuration, viewConfig);
    }
}
