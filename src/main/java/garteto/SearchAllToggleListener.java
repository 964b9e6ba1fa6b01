package garteto;

import android.view.View;

import kotlin.sequences.SearchAllActivity;

/** Search all's expand/collapse-all button; it does nothing while no list has loaded. */
public final class SearchAllToggleListener implements View.OnClickListener {
    public final SearchAllActivity activity;

    public SearchAllToggleListener(SearchAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.adapter != null) {
            activity.toggleList();
        }
    }
}
