package kotlin.sequences;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click listener that dismisses the dialog it was given, used for the OK button.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;

    }
    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }

}
