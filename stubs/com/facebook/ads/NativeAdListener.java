// Stand-in for Meta Audience Network's NativeAdListener: an AdListener that also hears of media downloads.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
