// Stand-in for StartApp's Banner: a plain empty view that loads itself on creation and answers
// onReceiveAd later on the main looper.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    public final BannerListener listener;

    public Banner(Context context, final BannerListener listener) {
        super(context);
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onReceiveAd(Banner.this);
                }
            }
        });
    }
}
