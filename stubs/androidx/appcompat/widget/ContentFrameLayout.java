// Stand-in for androidx.appcompat's ContentFrameLayout: a frame that tells its attach listener when it is attached and detached.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class ContentFrameLayout extends FrameLayout {
    private OnAttachListener attachListener;

    /** Told when the layout is attached to and detached from its window. */
    public interface OnAttachListener {
        default void onAttachedFromWindow() {
        }

        default void onDetachedFromWindow() {
        }
    }

    public ContentFrameLayout(Context context) {
        super(context);
    }

    public void setAttachListener(OnAttachListener listener) {
        attachListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (attachListener != null) {
            attachListener.onAttachedFromWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attachListener != null) {
            attachListener.onDetachedFromWindow();
        }
    }
}
