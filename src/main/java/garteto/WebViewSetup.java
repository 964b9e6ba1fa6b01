/*
 * Turns on JavaScript for the given WebView if it is off, then wraps the view and stores the
 * wrapper in the inherited field.
 */
package garteto;

import android.annotation.SuppressLint;
import android.webkit.WebView;

public final class WebViewSetup extends WebViewWrapperHolder {
    @SuppressLint("SetJavaScriptEnabled")
    public WebViewSetup(WebView target) {
        if (!target.getSettings().getJavaScriptEnabled()) {
            target.getSettings().setJavaScriptEnabled(true);
        }

        wrapper = new WebViewWrapper(target);
    }
}
