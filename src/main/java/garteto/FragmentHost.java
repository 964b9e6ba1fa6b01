package garteto;

import android.app.Activity;

/** The FragmentManager under the name some screens use. */
public class FragmentHost extends fr {
    public FragmentHost(Activity activity) {
        super(activity);
    }
}
