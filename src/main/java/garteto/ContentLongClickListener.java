package garteto;

import android.view.View;

/** Consumes long presses on the reader's content view. */
public final class ContentLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
