package kotlin.sequences;

import android.app.AlertDialog;
import android.view.View;

/** "No" of the exit dialog: closes the dialog and stays in the app. */
public final class RateDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public RateDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
