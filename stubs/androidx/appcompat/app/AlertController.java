// Stand-in for androidx.appcompat.app.AlertController: AlertParams holds a dialog's parameters.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

/**
 * Only the dialog fields are kept here; the real AlertController also builds and manages the
 * dialog's views.
 */
public class AlertController {
    public static class AlertParams {
        public CharSequence mTitle;
        public Drawable mIcon;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
    }
}
