/*
 * Holds one ad response as final fields set once in the constructor. The constructor stores the
 * given references without checks or copies, so the JSON object and the size list stay shared with
 * the caller.
 */
package garteto;

import java.util.List;

import org.json.JSONObject;

/** An ad response: adapter settings, bid, server parameters and the ad sizes. */
public class AdResponseInfo {
    public final Object adapterSettings;
    public final boolean isInterscroller;
    public final String bidResponse;
    public final JSONObject serverParams;
    /**
     * Any list is accepted, including an empty one or null, since nothing here checks it.
     */
    public final List<AdSizeSpec> adSizes;

    public AdResponseInfo(Object adapterSettings, boolean isInterscroller, String bidResponse, JSONObject serverParams, List<AdSizeSpec> adSizes) {
        this.adapterSettings = adapterSettings;
        this.isInterscroller = isInterscroller;
        this.bidResponse = bidResponse;
        this.serverParams = serverParams;
        this.adSizes = adSizes;
    }
}
