// Stand-in for androidx.appcompat.widget.ContentFrameLayout: only its attach-listener type is named by the app.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class ContentFrameLayout extends FrameLayout {
    public ContentFrameLayout(Context context) {
        super(context);
    }

    public interface OnAttachListener {
    }
}
