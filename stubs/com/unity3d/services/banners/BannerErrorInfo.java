// Stand-in for Unity Ads' BannerErrorInfo: why a banner load failed (the stand-in loads never fail).
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
