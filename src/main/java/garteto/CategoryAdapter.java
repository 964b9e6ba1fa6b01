/*
 * Adapts a list of CategoryGroups through FavoriteListAdapter, which does the list work. This
 * subclass only makes each child row's holder an ItemViewHolder and exposes the expansion check
 * for a group.
 */
package garteto;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Search all's expandable list: every contact under its main category, heart showing its flag. */
public final class CategoryAdapter extends FavoriteListAdapter {
    public CategoryAdapter(ArrayList<CategoryGroup> groups, Context context, ItemClickListener itemClickListener,
            FavoriteClickListener favoriteClickListener, String language) {
        super(groups, context, null, null, language);
    }

    /**
     * Answers through the base class's isGroupExpanded for the given group.
     */
    public final boolean isExpanded(CategoryGroup group) {
        return isGroupExpanded(group);
    }

    @Override
    public final RecyclerView.ViewHolder createChildHolder(View view) {
        return new ItemViewHolder(view);
    }

    public interface ItemClickListener {
    }

    public interface FavoriteClickListener {
    }
}
