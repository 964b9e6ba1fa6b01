// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: a vertical list (the app passes the
// orientation only).
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(int orientation) {
    }

    public final int findLastVisibleItemPosition() {
        return recyclerView == null ? -1 : recyclerView.lastVisiblePosition();
    }
}
