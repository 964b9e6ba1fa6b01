// Stand-in for androidx.recyclerview.widget.RecyclerView (not served here): a scrolling column that
// creates and binds a view holder for every row of its adapter, again on each notify.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Views are never recycled. Each fill() discards every row and then creates and binds a fresh
 * holder for every adapter position, not only for the visible ones.
 */
public class RecyclerView extends ScrollView {
    public final LinearLayout rows;
    public Adapter adapter;
    public LayoutManager layoutManager;
    public final List<OnScrollListener> scrollListeners = new ArrayList<>();
    public final ItemAnimator itemAnimator = new SimpleItemAnimator();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        super.addView(rows, -1, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager manager) {
        layoutManager = manager;
        manager.recyclerView = this;
        fill();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter newAdapter) {
        adapter = newAdapter;
        if (newAdapter != null) newAdapter.recyclerView = this;
        fill();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    // Stops a running scroll; rows here never fling, so there is nothing to stop.
    public void stopScroll() {
    }

    @Override
    public void removeAllViews() {
        rows.removeAllViews();
    }

    // Builds one row per adapter position (grids put spanCount rows side by side).
    @SuppressWarnings("unchecked")
    public void fill() {
        rows.removeAllViews();
        if (adapter == null || layoutManager == null) return;
        int span = layoutManager.spanCount;
        LinearLayout line = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(rows, adapter.getItemViewType(i));
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            View view = holder.itemView;
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            if (span <= 1) {
                rows.addView(view);
            } else {
                if (i % span == 0) {
                    line = new LinearLayout(getContext());
                    rows.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                line.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    // Adapter position of the last row whose top is inside the visible part, or -1.
    public int lastVisiblePosition() {
        int last = -1;
        int bottom = getScrollY() + getHeight();
        int span = layoutManager == null ? 1 : Math.max(1, layoutManager.spanCount);
        for (int r = 0; r < rows.getChildCount(); r++) {
            View row = rows.getChildAt(r);
            if (row.getTop() >= bottom) break;
            last = span == 1 ? r : r * span + ((ViewGroup) row).getChildCount() - 1;
        }
        return last;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Every scroll-offset change reports state 0 to each listener. The real RecyclerView
        // reports only actual scroll-state changes and sends offsets through onScrolled, which
        // this stub lacks.
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) listener.onScrollStateChanged(this, 0);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            // This stub rebuilds every row immediately, where the real adapter defers the rebuild
            // to the next layout pass.
            if (recyclerView != null) recyclerView.fill();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        public int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        public RecyclerView recyclerView;
        public int spanCount = 1;
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    }

    // Rows here change without animation.
    public static class ItemAnimator {
    }
}
