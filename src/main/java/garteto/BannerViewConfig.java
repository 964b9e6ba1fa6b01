package garteto;

import android.view.View;

/** A banner's view, its extra, its adapter callback and its size. */
public class BannerViewConfig {
    public final View view;
    public final Object extra;
    public final AdapterCallback callback;
    public final AdSizeSpec size;

    public BannerViewConfig(View view, Object extra, AdapterCallback callback, AdSizeSpec size) {
        this.view = view;
        this.extra = extra;
        this.callback = callback;
        this.size = size;
    }
}
