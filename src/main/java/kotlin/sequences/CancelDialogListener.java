package kotlin.sequences;

import android.content.DialogInterface;

/** CANCEL on the update-database and delete-database dialogs: closes the dialog. */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
