package garteto;

import org.json.JSONObject;

/** The database answer's row: where database.zip is and which version it holds. */
public final class AppItem {
    public final String downloadUrl;
    public final String dbVersionName;

    public AppItem(JSONObject json) {
        downloadUrl = json.optString("download_url");
        dbVersionName = json.optString("db_version_name");
    }

    public final String getDownloadUrl() {
        return downloadUrl;
    }

    public final String getDbVersionName() {
        return dbVersionName;
    }
}
