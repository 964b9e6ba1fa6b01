/*
 * Wraps a given view for display in a banner: apply ignores its argument and returns a new
 * FrameLayout, built on the loader's context, that holds the view.
 */
package garteto;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.function.Function;

/** Puts an interscroller view into a frame of the loader's context that fills the width. */
public class InterscrollerTransform implements Function<Object, Object> {
    public final BannerAdLoader loader;
    public final View view;
    public final AdResponseInfo response;

    public InterscrollerTransform(BannerAdLoader loader, View view, AdResponseInfo response) {
        this.loader = loader;
        this.view = view;
        this.response = response;
    }

    @Override
    public final Object apply(Object obj) {
        // The view is added at full width and its own height; it must not already have a parent,
        // or addView throws.
        FrameLayout frame = new FrameLayout(loader.context);
        frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return frame;
    }
}
