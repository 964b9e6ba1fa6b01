package garteto;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/** Weak reference to a WebView, so that holding the wrapper does not keep the view alive. */
public final class WebViewWrapper {
    public final WeakReference<WebView> webView;

    public WebViewWrapper(WebView webView) {
        this.webView = new WeakReference<>(webView);
    }
}
