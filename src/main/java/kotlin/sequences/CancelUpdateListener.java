package kotlin.sequences;

import android.content.DialogInterface;

/** CANCEL on the flat home's update-database dialog: closes it. */
public final class CancelUpdateListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
