// Stand-in for Meta Audience Network's banner AdView: a plain empty view; a load answers
// onAdLoaded later on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

/**
 * A load never reaches a network or fails, and only onAdLoaded is posted to the main looper. A
 * destroy() that comes before the post runs drops the callback.
 */
public class AdView extends RelativeLayout implements Ad {
    public final String placementId;
    public final AdSize adSize;
    public boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(final AdViewLoadConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config.listener != null && !destroyed) {
                    config.listener.onAdLoaded(AdView.this);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    /** What a banner load is asked with. */
    public static class AdViewLoadConfig {
        public AdListener listener;
    }

    public static class AdViewLoadConfigBuilder {
        public final AdViewLoadConfig config = new AdViewLoadConfig();

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            config.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return config;
        }
    }
}
