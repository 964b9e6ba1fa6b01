package garteto;

import android.app.Activity;

/** The FragmentManager under the name some screens use. */
public class AppFragmentManager extends FragmentManager {
    public AppFragmentManager(Activity activity) {
        super(activity);
    }
}
