// Stand-in for androidx.recyclerview.widget.SimpleItemAnimator: the flag is kept; rows change without animation.
package androidx.recyclerview.widget;

public class SimpleItemAnimator extends RecyclerView.ItemAnimator {
    public boolean mSupportsChangeAnimations = true;

    public final void setSupportsChangeAnimations(boolean supports) {
        mSupportsChangeAnimations = supports;
    }
}
