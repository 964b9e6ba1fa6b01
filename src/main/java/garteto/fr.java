package garteto;

import android.app.Activity;

/** The FragmentManager under the name some screens use. */
public class fr extends FragmentManager {
    public fr(Activity activity) {
        super(activity);
    }
}
