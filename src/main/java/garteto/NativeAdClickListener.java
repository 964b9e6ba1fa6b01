package garteto;

import android.view.View;

/**
 * Passes a click on the exit dialog's call-to-action button to the native ad view the ad is registered on.
 */
public final class NativeAdClickListener implements View.OnClickListener {
    public final View adView;
    public final int kind;

    public NativeAdClickListener(final View adView, final int kind) {
        this.adView = adView;
        this.kind = kind;
    }

    @Override
    public final void onClick(final View view) {
        this.adView.performClick();
    }
}
