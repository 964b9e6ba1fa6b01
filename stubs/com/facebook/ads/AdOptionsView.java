// Stand-in for Meta Audience Network's AdOptionsView: the plain (empty) ad-choices view of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public final NativeAdBase nativeAd;

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout adLayout) {
        super(context);
        this.nativeAd = nativeAd;
    }
}
