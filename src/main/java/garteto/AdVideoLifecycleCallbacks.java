package garteto;

import com.google.android.gms.ads.VideoController;

/**
 * Video events of the flat home's exit-dialog AdMob native ad; nothing is done on them.
 */
public final class AdVideoLifecycleCallbacks extends VideoController.VideoLifecycleCallbacks {
}
