/* Stand-in for Google Mobile Ads' formats.UnifiedNativeAd: a loaded native ad's assets, as plain fields. */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public class UnifiedNativeAd {
    public String headline;
    public List<NativeAd.Image> images;
    public String body;
    public NativeAd.Image icon;
    public String callToAction;
    public String advertiser;
    public Double starRating;
    public String store;
    public String price;
    public VideoController videoController;

    public String getHeadline() {
        return headline;
    }

    public List<NativeAd.Image> getImages() {
        return images;
    }

    public String getBody() {
        return body;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public Double getStarRating() {
        return starRating;
    }

    public String getStore() {
        return store;
    }

    public String getPrice() {
        return price;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    /** The ad's own object, which a mapper hands on with its assets. */
    public Object zza() {
        return this;
    }
}
