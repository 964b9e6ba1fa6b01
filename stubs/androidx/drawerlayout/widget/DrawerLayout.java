// Stand-in for androidx.drawerlayout.widget.DrawerLayout: the first child is the content, the others
// are drawers shown over it while open.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Every child after the first is a drawer, and all drawers open or close together by visibility,
 * without sliding. The real layout places drawers by gravity and animates them.
 */
public class DrawerLayout extends FrameLayout {
    public boolean open;
    public final List<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showDrawers(false);
    }

    public final void showDrawers(boolean show) {
        open = show;
        for (int i = 1; i < getChildCount(); i++) {
            View drawer = getChildAt(i);
            drawer.setVisibility(show ? VISIBLE : GONE);
            for (DrawerListener listener : listeners) {
                if (show) listener.onDrawerOpened(drawer); else listener.onDrawerClosed(drawer);
            }
        }
    }

    public final void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    public final void open() {
        showDrawers(true);
    }

    public final void closeDrawers() {
        showDrawers(false);
    }

    public final boolean isOpen() {
        return open;
    }

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }
}
