// Stand-in for androidx.appcompat.app.AlertDialog under its short name: b.a is its builder, which shows
// a framework AlertDialog (c = positive button, b = negative button, d = show).
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class b {
    public static class a {
        public final AlertController.b a = new AlertController.b();
        public final Context context;

        public a(Context context) {
            this.context = context;
        }

        public final a c(CharSequence text, DialogInterface.OnClickListener listener) {
            a.positiveText = text;
            a.positiveListener = listener;
            return this;
        }

        public final a b(CharSequence text, DialogInterface.OnClickListener listener) {
            a.negativeText = text;
            a.negativeListener = listener;
            return this;
        }

        public final AlertDialog d() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(a.d).setIcon(a.c).setMessage(a.f);
            if (a.positiveText != null) builder.setPositiveButton(a.positiveText, a.positiveListener);
            if (a.negativeText != null) builder.setNegativeButton(a.negativeText, a.negativeListener);
            return builder.show();
        }
    }
}
