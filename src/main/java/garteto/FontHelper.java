package garteto;

import android.content.res.Resources;
import android.widget.TextView;

/** Text helpers: joins texts, and gives a view the text colour chosen in the settings. */
public final class FontHelper {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Sets the settings' text colour (a colour resource id kept as a decimal string). */
    public static void applyTextColor(AppSettings settings, Resources resources, TextView view) {
        view.setTextColor(resources.getColor(Integer.parseInt(settings.getTextColor())));
    }

    public static void applyFont(AppSettings settings, Resources resources, TextView view) {
        applyTextColor(settings, resources, view);
    }
}
