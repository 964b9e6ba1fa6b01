/*
 * Forwards to Window.setDecorFitsSystemWindows, which exists only from API level 30.
 */
package garteto;

import android.view.Window;

public final class WindowInsetsHelper {
    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
