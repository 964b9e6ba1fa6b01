package kotlin.sequences;

import android.content.DialogInterface;

/** CANCEL on the update-database dialog: closes it. */
public final class UpdateCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
