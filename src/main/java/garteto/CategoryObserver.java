package garteto;

import android.os.AsyncTask;

import kotlin.sequences.MainActivity;

/** Takes the API's apps to promote and has the home screen store them (icons fetched) in more_apps. */
public final class CategoryObserver extends SingleObserver {
    public final MainActivity activity;

    public CategoryObserver(MainActivity activity) {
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
            activity.activeTask = activity.new MoreAppsSyncTask();
            activity.activeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /** The stored more_apps rows stay. */
    @Override
    public void onError(Throwable e) {
    }
}
