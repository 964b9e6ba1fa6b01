package kotlin.sequences;

import android.content.DialogInterface;

/** CANCEL on the delete-database dialog: closes it. */
public final class DeleteCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
