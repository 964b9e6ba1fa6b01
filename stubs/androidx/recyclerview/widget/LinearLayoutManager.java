// Stand-in for androidx.recyclerview's LinearLayoutManager: rows in a line, scrolled to a position.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public final int orientation;
    private int position;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public void scrollToPosition(int position) {
        this.position = position;
    }

    /** The last visible position; a page-sized row shows alone, so it is the one scrolled to. */
    public int I0() {
        return position;
    }
}
