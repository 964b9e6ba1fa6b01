/* Stand-in for the ad SDK's native ad view holder: zza maps each registered view to its holder. */
package com.google.android.gms.ads.formats;

import android.view.View;

import java.util.WeakHashMap;

public class zze {
    public static final WeakHashMap<View, zze> zza = new WeakHashMap<>();

    public UnifiedNativeAd nativeAd;

    public zze(View view) {
        zza.put(view, this);
    }

    public final void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
