// Stand-in for StartApp's NativeAdDetails: one native ad with no content; registering a view only
// remembers it.
package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;
import android.view.View;

public class NativeAdDetails {
    public View registeredView;

    public Bitmap getImageBitmap() {
        return null;
    }

    public Bitmap getSecondaryImageBitmap() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public boolean isApp() {
        return false;
    }

    public void registerViewForInteraction(View view) {
        registeredView = view;
    }
}
