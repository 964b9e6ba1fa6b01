package garteto;

import android.content.Context;

/** Activity lifecycle hooks an ad component receives with the activity's context. */
public interface AdLifecycle {
    void d(Context context);

    void e(Context context);

    void h(Context context);
}
