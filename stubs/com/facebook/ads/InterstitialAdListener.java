// Stand-in for Meta Audience Network's InterstitialAdListener: an AdListener that also hears of showing and closing.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
