// Stand-in for Google Mobile Ads' AdLoader: a load answers onNativeAdLoaded later on the main
// looper with a plain native ad; isLoading() is true until then.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Each load succeeds with one empty native ad, delivered after a main-looper post, and the
 * AdRequest is ignored. isLoading() stays true only until that post runs.
 */
public class AdLoader {
    public final Context context;
    public final String adUnitId;
    public final NativeAd.OnNativeAdLoadedListener nativeListener;
    public boolean loading;

    public AdLoader(Context context, String adUnitId, NativeAd.OnNativeAdLoadedListener nativeListener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.nativeListener = nativeListener;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (nativeListener != null) {
                    nativeListener.onNativeAdLoaded(new NativeAd() {
                    });
                }
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public static class Builder {
        public final Context context;
        public final String adUnitId;
        public NativeAd.OnNativeAdLoadedListener nativeListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(context, adUnitId, nativeListener);
        }
    }
}
