package garteto;

import android.widget.ImageView;

/** One image to load: its URL, the placeholder shown meanwhile, and whether to skip the fade-in. */
public final class ImageRequest {
    public final ImageLoader loader;
    public final String url;
    public int placeholderResId;
    // Images here are set without a fade-in; the flag is kept as the callers set it.
    public boolean noFade;

    public ImageRequest(ImageLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    public final ImageRequest placeholder(int resId) {
        placeholderResId = resId;
        return this;
    }

    // Shows the placeholder, then the image once loaded; callback (may be null) runs after it is set.
    public final void into(ImageView target, Runnable callback) {
        if (placeholderResId != 0) {
            target.setImageResource(placeholderResId);
        }
        loader.fetch(url, target, callback);
    }
}
