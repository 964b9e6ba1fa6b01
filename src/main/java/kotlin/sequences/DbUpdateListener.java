package kotlin.sequences;

import android.app.AlertDialog;
import android.view.View;

/** "Yes" on the new-database prompt: closes it and asks to update the database. */
public final class DbUpdateListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public DbUpdateListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.showUpdateDatabaseDialog();
    }
}
