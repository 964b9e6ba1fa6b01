package kotlin.sequences;

import android.app.AlertDialog;
import android.view.View;

/** "Yes" on the new-database prompt: closes it and asks to update the database. */
public final class ConfirmUpdateClickListener implements View.OnClickListener {
    public final MainActivity2 activity;
    public final AlertDialog dialog;

    public ConfirmUpdateClickListener(MainActivity2 activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.showUpdateDatabaseDialog();
    }
}
