package garteto;

import android.content.DialogInterface;

/** "No" of the clear-data question: closes it. */
public final class ClearDataCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
