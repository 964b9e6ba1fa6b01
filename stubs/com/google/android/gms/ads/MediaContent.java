// Stand-in for Google Mobile Ads' MediaContent: a native ad's (empty) main media.
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
