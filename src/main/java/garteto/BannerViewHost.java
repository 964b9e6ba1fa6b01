package garteto;

import android.view.View;

/** Holds the view a banner shows. */
public class BannerViewHost {
    public View view;

    public final void attachView(View view) {
        this.view = view;
    }
}
