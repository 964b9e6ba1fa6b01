package garteto;

import android.content.Context;
import android.widget.ImageView;

/** Shows a drawable of the app in an image view. */
public final class DrawableLoader {
    public static void load(Context context, int drawable, ImageView view) {
        view.setImageDrawable(context.getResources().getDrawable(drawable));
    }
}
