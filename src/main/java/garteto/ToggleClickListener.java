package garteto;

import android.view.View;

import kotlin.sequences.FavoriteActivity;

/** The favourites' expand/collapse-all button; it does nothing while no list has loaded. */
public final class ToggleClickListener implements View.OnClickListener {
    public final FavoriteActivity activity;
    public final int kind;

    public ToggleClickListener(FavoriteActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (activity.adapter != null) {
            activity.toggleList();
        }
    }
}
