/*
 * Yes-button listener for the clear-data dialog that asks the system ActivityManager to wipe this
 * app's user data.
 */
package garteto;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;

import kotlin.sequences.SettingActivity;

/** "Yes" of the clear-data question: wipes the app's data (database, favourites, settings). */
public final class ClearDataConfirmListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public ClearDataConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Ignores both the dialog and which button was pressed; clearApplicationUserData also stops
     * the app's process, so no work after this call can be counted on.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
    }
}
