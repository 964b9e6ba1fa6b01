package garteto;

import android.text.Html;
import android.text.Spanned;

/** Turns HTML text into styled text. */
public final class HtmlCompat {
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
