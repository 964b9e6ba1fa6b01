package garteto;

import com.google.android.gms.ads.VideoController;

/**
 * Video events of the exit dialog's AdMob native ad; nothing is done on them.
 */
public final class VideoCallback extends VideoController.VideoLifecycleCallbacks {
}
