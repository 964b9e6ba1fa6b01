// Stand-in for androidx.recyclerview.widget.GridLayoutManager: rows two to a line.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager() {
        super(VERTICAL);
        spanCount = 2;
    }
}
