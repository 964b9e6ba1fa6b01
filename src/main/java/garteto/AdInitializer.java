package garteto;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Starts the Audience Network SDK that the home screens load their native ads from.
 */
public final class AdInitializer {
    public final Context context;

    public AdInitializer(final Context context) {
        this.context = context;
    }

    public final void init() {
        if (!AudienceNetworkAds.isInitialized(this.context)) {
            AudienceNetworkAds.initialize(this.context);
        }
    }
}
