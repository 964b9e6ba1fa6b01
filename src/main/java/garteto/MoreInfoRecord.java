/*
 * Wraps the more_info JSON object and exposes each of its columns through a string getter.
 */
package garteto;

import org.json.JSONObject;

/**
 * The more_info settings as the API sends them (one JSON object keyed by column name).
 */
public final class MoreInfoRecord {
    public final JSONObject data;

    public MoreInfoRecord(JSONObject data) {
        this.data = data;
    }

    /**
     * optString returns an empty string, not null, for a missing key, so an absent column reads as
     * ""; a non-string value comes back in its string form.
     */
    public String getDeveloperName() { return data.optString("developer_name"); }
    public String getDeveloperStatus() { return data.optString("developer_status"); }
    public String getWelcomeMessage() { return data.optString("welcome_message"); }
    public String getInfoExtra() { return data.optString("info_extra"); }
    public String getInfoDemo() { return data.optString("info_demo"); }
    public String getAdsAppName() { return data.optString("ads_app_name"); }
    public String getAdsAppLink() { return data.optString("ads_app_link"); }
    public String getAdsAppDescription() { return data.optString("ads_app_description"); }
    public String getAdsAppExtra() { return data.optString("ads_app_extra"); }
}
