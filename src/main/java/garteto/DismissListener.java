package garteto;

import android.app.Dialog;
import android.view.View;

/** Closes its dialog when the button is pressed. */
public final class DismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
