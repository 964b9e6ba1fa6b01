/*
 * Fetches four API endpoints and turns each JSON answer into a response object with status,
 * message and data rows. Each public getter wraps its work in a Single. That work calls get for
 * the endpoint's JSON, then read with a row builder that turns each element of the data array into
 * one typed row.
 */
package garteto;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

/**
 * The web API client. Each call takes the API key and answers with status and data rows: the
 * database archive's URL and version, the more_info settings, the apps to promote, the ad units.
 */
public final class ApiService {
    public final String baseUrl;

    public ApiService(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** Data: one AppItem. */
    public final Single<ApiResponse> getAppInfo(String apiKey) {
        return new Single<>(() -> read(new ApiResponse(), get("api/database", apiKey), AppItem::new));
    }

    /** Data: one MoreInfoRecord. */
    public final Single<AppConfig> getConfig(String apiKey) {
        // read returns its first argument typed through its generic parameter, so getConfig gets
        // the AppConfig back rather than a plain ApiResponse.
        return new Single<>(() -> read(new AppConfig(), get("api/config", apiKey), MoreInfoRecord::new));
    }

    /** Data: CategoryItems whose icon is still a URL. */
    public final Single<ApiResponse> getCategoryItems(String apiKey) {
        return new Single<>(() -> read(new ApiResponse(), get("api/more_apps", apiKey), ApiService::categoryItem));
    }

    /** Data: one AdUnitRecord. */
    public final Single<ApiResponse> getAdSettings(String apiKey) {
        return new Single<>(() -> read(new ApiResponse(), get("api/ad_settings", apiKey), AdUnitRecord::new));
    }

    /**
     * The URL is plain concatenation, so baseUrl needs its own trailing slash for path to form a
     * segment. The key is URL-encoded as UTF-8. Any status but 200 throws IOException; otherwise
     * the whole body is parsed as one JSON object. The connection is disconnected whether parsing
     * succeeds or throws.
     */
    public final JSONObject get(String path, String apiKey) throws Exception {
        URL url = new URL(baseUrl + path + "?api_key=" + URLEncoder.encode(apiKey, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + path);
            }
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * A missing status or message becomes an empty string. A missing or non-array data yields no
     * rows rather than an error. An element that is not a JSON object makes getJSONObject throw.
     * Rows keep array order.
     */
    public static <T extends ApiResponse> T read(T response, JSONObject body, Function<JSONObject, Object> row) throws Exception {
        response.status = body.optString("status");
        response.message = body.optString("message");
        JSONArray data = body.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            response.data.add(row.apply(data.getJSONObject(i)));
        }
        return response;
    }

    /**
     * Each missing field becomes an empty string via optString.
     */
    public static CategoryItem categoryItem(JSONObject json) {
        CategoryItem item = new CategoryItem();
        item.appId = json.optString("app_id");
        item.appIdManual = json.optString("app_id_manual");
        item.appTitle = json.optString("app_title");
        item.appDescription = json.optString("app_description");
        item.appImage = json.optString("app_image");
        item.appLink = json.optString("app_link");
        item.appExtra = json.optString("app_extra");
        item.appDemo = json.optString("app_demo");
        return item;
    }
}
