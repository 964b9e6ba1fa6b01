/*
 * Looks up the row's views once, when the holder is created: the NativeAdView, its container, its
 * background and the divider. Each asset view (media, headline, body, call to action, icon, price,
 * stars, store, advertiser) is registered on the NativeAdView, so the AdMob SDK knows which view
 * shows which part of an ad.
 */
package garteto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;

import da.fire.service.R;

/**
 * A list row (ad_unified) that shows an AdMob native ad; its asset views are registered on the ad view.
 */
public final class UnifiedAdViewHolder extends RecyclerView.ViewHolder {
    public final NativeAdView adView;
    public final View container;
    public final View background;
    public final View divider;

    public UnifiedAdViewHolder(final View view) {
        super(view);
        this.adView = view.findViewById(R.id.ad_view);
        this.container = view.findViewById(R.id.ad_container);
        this.background = view.findViewById(R.id.ad_background);
        this.divider = view.findViewById(R.id.divider);
        // The mapping is set once per holder, so every ad later bound to this recycled row reuses
        // it without further lookups.
        this.adView.setMediaView(view.findViewById(R.id.ad_media));
        this.adView.setHeadlineView(view.findViewById(R.id.ad_headline));
        this.adView.setBodyView(view.findViewById(R.id.ad_body));
        this.adView.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
        this.adView.setIconView(view.findViewById(R.id.ad_app_icon));
        this.adView.setPriceView(view.findViewById(R.id.ad_price));
        this.adView.setStarRatingView(view.findViewById(R.id.ad_stars));
        this.adView.setStoreView(view.findViewById(R.id.ad_store));
        this.adView.setAdvertiserView(view.findViewById(R.id.ad_advertiser));
    }
}
