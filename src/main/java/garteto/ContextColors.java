/*
 * Thin static wrappers that forward straight to Context.getColor and Context.checkSelfPermission;
 * both of these Context methods need API 23 or later.
 */
package garteto;

import android.content.Context;

/** Colour and permission look-ups on a Context. */
public final class ContextColors {
    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
