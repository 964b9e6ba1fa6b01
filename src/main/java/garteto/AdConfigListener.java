package garteto;

import android.os.AsyncTask;

import kotlin.sequences.MainActivity2;

/** Takes the API's apps to promote and has the flat home store them (icons fetched) in more_apps. */
public final class AdConfigListener extends SingleObserver {
    public final MainActivity2 activity;

    public AdConfigListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object value) {
        ApiResponse response = (ApiResponse) value;
        if (response.getStatus().equals("true")) {
            activity.moreApps.clear();
            for (Object item : response.getData()) {
                activity.moreApps.add((CategoryItem) item);
            }
            activity.currentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
    }

    /** The stored more_apps rows stay. */
    @Override
    public void onError(Throwable e) {
    }
}
