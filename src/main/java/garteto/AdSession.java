package garteto;

import org.json.JSONObject;

/** An ad session: id, clock, ad type, its data, and whether it is native. */
public class AdSession {
    public final String id;
    public final AdClock clock;
    public final String adType;
    public final JSONObject data;
    public final boolean enabled;

    public AdSession(String id, AdClock clock, String adType, JSONObject data, boolean enabled) {
        this.id = id;
        this.clock = clock;
        this.adType = adType;
        this.data = data;
        this.enabled = enabled;
    }
}
