package garteto;

import android.app.Activity;

/** Asks the user for permissions; the answer comes to the activity's onRequestPermissionsResult. */
public final class ActivityPermissions {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
