package kotlin.sequences;

import android.content.DialogInterface;

/** CANCEL on the flat home's delete-database dialog: closes it. */
public final class CancelDeleteListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
