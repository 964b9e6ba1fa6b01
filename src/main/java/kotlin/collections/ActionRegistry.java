/*
 * Keeps callbacks in one static map. The key is the activity's class name, a slash, and the
 * action; for example, class Home and action "open" give "…Home/open". Registering again under the
 * same key replaces the earlier callback.
 */
package kotlin.collections;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Callbacks that a screen registers under an action name. */
public final class ActionRegistry {
    public static final Map<String, ActionCallback> callbacks = new HashMap<>();

    public static void register(Activity activity, String action, ActionCallback callback) {
        callbacks.put(activity.getClass().getName() + "/" + action, callback);
    }

    public interface ActionCallback {
        void onAction();
    }
}
