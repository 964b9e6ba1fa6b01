package garteto;

import android.widget.TextView;

/** Text helpers of the list rows and the contact dialog. */
public final class TextUtil {
    public static String concat(String first, String second) {
        return first + second;
    }

    /** Shows the value in the view, hides the view when there is none, and hands the value back. */
    public static String bindText(String value, TextView view) {
        if (value == null) {
            value = "";
        }
        view.setText(value);
        view.setVisibility(value.trim().length() > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        return value;
    }
}
