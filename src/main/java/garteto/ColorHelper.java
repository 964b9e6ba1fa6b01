package garteto;

import android.content.res.Resources;
import android.view.View;

/** Colours a row's divider with the chosen header colour (a colour resource id kept as text). */
public final class ColorHelper {
    public static void applyColor(AppSettings settings, Resources resources, View view) {
        view.setBackgroundColor(resources.getColor(Integer.parseInt(settings.getHeaderColor())));
    }
}
