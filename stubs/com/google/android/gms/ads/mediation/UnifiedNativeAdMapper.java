/* Stand-in for Google Mobile Ads' mediation.UnifiedNativeAdMapper: keeps the assets a mediated native ad maps. */
package com.google.android.gms.ads.mediation;

import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;
import java.util.Map;

public class UnifiedNativeAdMapper {
    /**
     * Each setter here only stores its value in a public field; the real mapper reads these assets
     * back through getters such as getHeadline, which this stub lacks.
     */
    public String headline;
    public List<NativeAd.Image> images;
    public String body;
    public NativeAd.Image icon;
    public String callToAction;
    public String advertiser;
    public Double starRating;
    public String store;
    public String price;
    public Object adObject;
    public boolean overrideImpressionRecording;
    public boolean overrideClickHandling;
    public VideoController videoController;

    public final void setHeadline(String headline) {
        this.headline = headline;
    }

    public final void setImages(List<NativeAd.Image> images) {
        this.images = images;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setIcon(NativeAd.Image icon) {
        this.icon = icon;
    }

    public final void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public final void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public final void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    public final void setStore(String store) {
        this.store = store;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final void zzd(Object adObject) {
        this.adObject = adObject;
    }

    public final void setOverrideImpressionRecording(boolean override) {
        this.overrideImpressionRecording = override;
    }

    public final void setOverrideClickHandling(boolean override) {
        this.overrideClickHandling = override;
    }

    public final void zze(VideoController videoController) {
        this.videoController = videoController;
    }

    /** Registers the ad's views; a mapper that handles clicks itself overrides this. */
    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {
    }
}
