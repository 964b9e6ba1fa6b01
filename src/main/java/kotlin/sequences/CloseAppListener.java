/*
 * Dismisses the dialog, then finds the Activity behind the dialog's context and calls
 * finishAffinity on it.
 */
package kotlin.sequences;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/** "Close App" on the no-internet dialog: closes the dialog and the app's screens. */
public final class CloseAppListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CloseAppListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Context context = dialog.getContext();
        // The dialog's context may be a ContextWrapper around the activity, so base contexts are
        // unwrapped until an Activity is reached.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ((Activity) context).finishAffinity();
    }
}
