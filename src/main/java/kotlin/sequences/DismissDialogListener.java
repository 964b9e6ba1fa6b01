package kotlin.sequences;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that dismisses the dialog it was given, used for the OK, No and close buttons.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
