/*
 * Receives named native ad events, with either map or JSON parameters.
 */
package garteto;

import java.util.Map;

import org.json.JSONObject;

public interface NativeAdEventListener {
    void onEvent(String name, Map params);

    void onJsonEvent(String name, JSONObject json);
}
