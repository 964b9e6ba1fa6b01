package garteto;

import kotlin.sequences.MainActivity2;

/** Prompts for the update when the server's database version differs from the installed one. */
public final class DatabaseInfoListener extends SingleObserver {
    public final MainActivity2 activity;

    public DatabaseInfoListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object value) {
        ApiResponse response = (ApiResponse) value;
        if (response.getStatus().equals("true")
                && !((AppItem) response.getData().get(0)).getDbVersionName().equals(activity.databaseHelper.getVersionName())) {
            MainActivity2.showDbUpdateDialog(activity);
        }
    }

    /** No prompt without an answer. */
    @Override
    public void onError(Throwable e) {
    }
}
