/*
 * Declares what a native ad implementation offers: attaching to and detaching from an ad view with
 * maps of clickable and non-clickable asset views, recording impressions and clicks from Bundles,
 * building JSON for the ad and its assets, reporting touches and custom actions, exposing media
 * type and mute state, and taking lifecycle calls. Maps are raw types, so their key and value
 * types are not fixed here.
 */
package garteto;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.internal.client.zzcs;
import com.google.android.gms.ads.internal.client.zzcw;

import java.util.Map;

import org.json.JSONObject;

public interface NativeAdDelegate {
    /**
     * The trackView variants share the ad view and the two asset maps; the longer ones add a
     * custom video controller view and a flag for custom click info.
     */
    void trackView(View nativeAdView, Map clickableAssetViewMap,
                   Map nonClickableAssetViewMap, ImageView.ScaleType scaleType);

    boolean dispatchClick(Bundle adData);

    void untrackView(View nativeAdView);

    void reportTouch(MotionEvent motionEvent, View nativeAdView);

    void setClickListeners(View nativeAdView, Map assetViewMap,
                           Map nonClickableAssetViewMap,
                           View.OnTouchListener onTouchListener,
                           View.OnClickListener onClickListener);

    void handleCustomAction(String customActionString);

    void trackViewWithHierarchy(View nativeAdView, View customVideoController,
                                Map clickableAssetViewMap, Map nonClickableAssetViewMap,
                                boolean customClickInfoIncluded, ImageView.ScaleType scaleType);

    void recordImpression(Bundle adData);

    void setEventListener(NativeAdEventListener eventListener);

    void recordCustomClick(Bundle adData);

    JSONObject getAdDetailsJson(View nativeAdView, Map clickableAssetViewMap,
                                Map nonClickableAssetViewMap,
                                ImageView.ScaleType scaleType);

    void setDisplayOptions(zzcs displayOptions);

    void trackViewWithOverlay(View nativeAdView, View customVideoController,
                              Map clickableAssetViewMap,
                              Map nonClickableAssetViewMap, boolean customClickInfoIncluded,
                              ImageView.ScaleType scaleType, int i);

    void removeTracking(View nativeAdView);

    void setAdMuteListener(zzcw adMuteListener);

    JSONObject getAdAssetsJson(View nativeAdView, Map clickableAssetViewMap,
                               Map nonClickableAssetViewMap,
                               ImageView.ScaleType scaleType);

    boolean hasVideoContent();

    boolean isMuted();

    int getMediaType();

    /**
     * These are lifecycle entry points, and the interface fixes no order among them.
     */
    void initialize();

    void pause();

    void resume();

    void destroy();

    void onActivityPause();

    void onActivityResume();
}
