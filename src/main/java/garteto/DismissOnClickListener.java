package garteto;

import android.app.Dialog;
import android.view.View;

/** Closes its dialog when the button is pressed (the flat home's "No" of the database prompt). */
public final class DismissOnClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissOnClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
