package garteto;

import android.view.View;

/**
 * Passes a click on the call-to-action button to the native ad view that the ad is registered on.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final View adView;
    public final int kind;

    public ViewClickListener(final View adView, final int kind) {
        this.adView = adView;
        this.kind = kind;
    }

    @Override
    public final void onClick(final View view) {
        this.adView.performClick();
    }
}
