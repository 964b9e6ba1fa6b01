/*
 * Wraps the API's ad settings object and exposes each key as a String getter that reads the JSON
 * again on every call. Nothing is parsed or validated here, so statuses, counts and ad ids all
 * arrive as text. AdConfigObserver passes the first record of a successful response to
 * updateAdUnit.
 */
package garteto;

import org.json.JSONObject;

/**
 * The ad_unit settings as the API sends them (one JSON object keyed by column name).
 */
public final class AdUnitRecord {
    /**
     * The parsed API object. The reference is final, but the object can still change, and later
     * changes to it show up in the getters.
     */
    public final JSONObject data;

    public AdUnitRecord(JSONObject data) {
        this.data = data;
    }

    /**
     * optString returns an empty string for a missing key and the string form of a non-string
     * value, so a status sent as the number 1 reads as "1".
     */
    public String getAdmobStatus() { return data.optString("admob_status"); }
    public String getFbStatus() { return data.optString("fb_status"); }
    /**
     * The count is returned as text, so a caller that needs the number must parse it. A missing
     * key yields "", which Integer.parseInt would reject.
     */
    public String getAdsClickCount() { return data.optString("ads_click_count"); }
    public String getAdmobAppId() { return data.optString("admob_app_id"); }
    public String getAdmobBanner() { return data.optString("admob_banner"); }
    public String getAdmobInterstitial() { return data.optString("admob_interstitial"); }
    public String getAdmobNative() { return data.optString("admob_native"); }
    public String getAdmobReward() { return data.optString("admob_reward"); }
    public String getFbBanner() { return data.optString("fb_banner"); }
    public String getFbInterstitial() { return data.optString("fb_interstitial"); }
    public String getFbNative() { return data.optString("fb_native"); }
    public String getFbReward() { return data.optString("fb_reward"); }
    public String getAdmobAppOpen() { return data.optString("admob_app_open"); }
    public String getAdmobRewardedInterstitial() { return data.optString("admob_rewarded_interstitial"); }
    public String getStartappStatus() { return data.optString("startapp_status"); }
    public String getStartappAdsId() { return data.optString("startapp_ads_id"); }
    public String getIronsourceStatus() { return data.optString("ironsource_status"); }
    public String getIronsourceAdsId() { return data.optString("ironsource_ads_id"); }
    public String getUnityStatus() { return data.optString("unity_status"); }
    public String getUnityAdsId() { return data.optString("unity_ads_id"); }
    public String getForceUpdate() { return data.optString("force_update"); }
    /**
     * The ten extra getters follow the same pattern, one key each, from extra_1 to extra_10.
     */
    public String getExtra1() { return data.optString("extra_1"); }
    public String getExtra2() { return data.optString("extra_2"); }
    public String getExtra3() { return data.optString("extra_3"); }
    public String getExtra4() { return data.optString("extra_4"); }
    public String getExtra5() { return data.optString("extra_5"); }
    public String getExtra6() { return data.optString("extra_6"); }
    public String getExtra7() { return data.optString("extra_7"); }
    public String getExtra8() { return data.optString("extra_8"); }
    public String getExtra9() { return data.optString("extra_9"); }
    public String getExtra10() { return data.optString("extra_10"); }
}
