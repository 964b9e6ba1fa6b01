// Stand-in for androidx.recyclerview.widget.SimpleItemAnimator under its short name; g = supports change animations.
package androidx.recyclerview.widget;

public class k extends RecyclerView.ItemAnimator {
    public boolean g = true;
}
