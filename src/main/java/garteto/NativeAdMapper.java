package garteto;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.zze;
import com.google.android.gms.ads.formats.zzg;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.Map;

public final class NativeAdMapper extends UnifiedNativeAdMapper {
    /**
     * Copies the loaded ad's assets into this mapper. With both override flags set, this mapper,
     * not the SDK, records impressions and handles clicks.
     */
    public NativeAdMapper(final UnifiedNativeAd nativeAd) {
        setHeadline(nativeAd.getHeadline());
        setImages(nativeAd.getImages());
        setBody(nativeAd.getBody());
        setIcon(nativeAd.getIcon());
        setCallToAction(nativeAd.getCallToAction());
        setAdvertiser(nativeAd.getAdvertiser());
        setStarRating(nativeAd.getStarRating());
        setStore(nativeAd.getStore());
        setPrice(nativeAd.getPrice());
        zzd(nativeAd.zza());
        setOverrideImpressionRecording(true);
        setOverrideClickHandling(true);
        zze(nativeAd.getVideoController());
    }

    @Override
    public final void trackViews(final View view, final Map<String, View> map, final Map<String, View> map2) {
        // Both registered-view paths end in a NullPointerException.
        if (view instanceof zzg) {
            final zzg adView = (zzg) view;
            throw null;
        }
        if ((zze) zze.zza.get(view) != null) {
            throw null;
        }
    }
}
