package garteto;

/** Holds the wrapper of the WebView an ad session publishes into. */
public abstract class WebViewWrapperHolder {
    public WebViewWrapper wrapper;
}
