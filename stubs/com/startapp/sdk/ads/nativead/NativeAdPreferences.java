// Stand-in for StartApp's NativeAdPreferences: how many native ads to load and their image sizes.
package com.startapp.sdk.ads.nativead;

public class NativeAdPreferences {
    public int adsNumber = 1;
    public boolean autoBitmapDownload;
    public int primaryImageSize;
    public int secondaryImageSize;

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        this.autoBitmapDownload = autoBitmapDownload;
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int size) {
        this.primaryImageSize = size;
        return this;
    }

    public NativeAdPreferences setSecondaryImageSize(int size) {
        this.secondaryImageSize = size;
        return this;
    }
}
