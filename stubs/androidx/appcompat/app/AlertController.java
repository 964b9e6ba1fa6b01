// Stand-in for androidx.appcompat.app.AlertController: b holds a dialog's parameters (d title, c icon, f message).
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

public class AlertController {
    public static class b {
        public CharSequence d;
        public Drawable c;
        public CharSequence f;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;
    }
}
