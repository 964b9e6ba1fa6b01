// Stand-in for androidx.appcompat.app.AlertDialog: its Builder shows a framework AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Builder.show() returns a framework android.app.AlertDialog rather than the androidx dialog.
 * Title, icon and message come only from fields written directly to P.
 */
public class AlertDialog {
    public static class Builder {
        public final AlertController.AlertParams P = new AlertController.AlertParams();
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public final Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mPositiveButtonText = text;
            P.mPositiveButtonListener = listener;
            return this;
        }

        public final Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mNegativeButtonText = text;
            P.mNegativeButtonListener = listener;
            return this;
        }

        public final android.app.AlertDialog show() {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context).setTitle(P.mTitle).setIcon(P.mIcon).setMessage(P.mMessage);
            if (P.mPositiveButtonText != null) builder.setPositiveButton(P.mPositiveButtonText, P.mPositiveButtonListener);
            if (P.mNegativeButtonText != null) builder.setNegativeButton(P.mNegativeButtonText, P.mNegativeButtonListener);
            return builder.show();
        }
    }
}
