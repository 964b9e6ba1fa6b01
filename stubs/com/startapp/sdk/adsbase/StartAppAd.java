// Stand-in for StartApp's StartAppAd: the splash and automatic interstitials, which the stand-in never shows.
package com.startapp.sdk.adsbase;

public class StartAppAd {
    public static boolean splashDisabled;
    public static boolean autoInterstitialDisabled;

    public static void disableSplash() {
        splashDisabled = true;
    }

    public static void disableAutoInterstitial() {
        autoInterstitialDisabled = true;
    }
}
