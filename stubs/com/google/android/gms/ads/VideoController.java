// Stand-in for Google Mobile Ads' VideoController: the stand-in ads hold no video.
package com.google.android.gms.ads;

public class VideoController {
    public VideoLifecycleCallbacks callbacks;

    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Hears a native ad's video start and end. */
    public abstract static class VideoLifecycleCallbacks {
    }
}
