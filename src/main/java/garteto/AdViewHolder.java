package garteto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;

import da.fire.service.R;

/**
 * A list row (facebook_native_ad_row) whose layout receives a Facebook native ad's views.
 */
public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final NativeAdLayout adLayout;

    public AdViewHolder(final View view) {
        super(view);
        this.adLayout = view.findViewById(R.id.native_ad_container);
    }
}
