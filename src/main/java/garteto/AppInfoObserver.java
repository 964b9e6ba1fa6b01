package garteto;

import kotlin.sequences.MainActivity;

/** Prompts for the update when the server's database version differs from the installed one. */
public final class AppInfoObserver extends SingleObserver {
    public final MainActivity activity;

    public AppInfoObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object value) {
        ApiResponse response = (ApiResponse) value;
        if (response.getStatus().equals("true")
                && !((AppItem) response.getData().get(0)).getDbVersionName().equals(activity.databaseHelper.getVersionName())) {
            MainActivity.showDbDownloadDialog(activity);
        }
    }

    /** No prompt without an answer. */
    @Override
    public void onError(Throwable e) {
    }
}
