// Stand-in for Meta Audience Network's NativeAdBase: a native ad with no content; a load answers
// onAdLoaded later on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Each load succeeds after one main-looper post but gives no content: every text getter returns
 * null and hasCallToAction is false. The media cache flag is stored with no effect here, and
 * onMediaDownloaded is never called.
 */
public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag { NONE, ALL }

    public final Context context;
    public final String placementId;
    public boolean loaded;
    public View registeredView;

    public NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(final NativeLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (config.listener != null) {
                    config.listener.onAdLoaded(NativeAdBase.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Detaches the ad from the view it was registered on. */
    public void unregisterView() {
        registeredView = null;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public void destroy() {
        loaded = false;
    }

    /** What a native load is asked with. */
    public static class NativeLoadAdConfig {
        public NativeAdListener listener;
        public MediaCacheFlag mediaCacheFlag = MediaCacheFlag.ALL;
    }

    public static class NativeAdLoadConfigBuilder {
        public final NativeLoadAdConfig config = new NativeLoadAdConfig();

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            config.listener = listener;
            return this;
        }

        public NativeAdLoadConfigBuilder withMediaCacheFlag(MediaCacheFlag flag) {
            config.mediaCacheFlag = flag;
            return this;
        }

        public NativeLoadAdConfig build() {
            return config;
        }
    }
}
