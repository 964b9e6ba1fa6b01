package garteto;

import java.util.ArrayList;

import kotlin.sequences.SubCategoryActivity4;

/** Rows of SubCategoryActivity4: a tap on a category opens its level 5 or its contacts. */
public final class Level4Adapter extends LevelAdapter {
    public final SubCategoryActivity4 activity;
    /** The more_apps rows (the screen fills them under this name). */
    public ArrayList<CategoryItem> items = categoryItems;

    public Level4Adapter(SubCategoryActivity4 activity, ArrayList<Object> rows, ItemClickListener clickListener,
            ItemLongClickListener longClickListener, String mode) {
        super(activity, rows, mode);
        this.activity = activity;
    }

    public interface ItemClickListener {
    }

    public interface ItemLongClickListener {
    }

    public final void refreshItems() {
        notifyDataSetChanged();
    }

    @Override
    public void open(String id, String title) {
        activity.openNextScreen(id, title);
    }

    /** more_apps columns 2, 4, 5 and 7 under the names SubCategoryActivity4 stores them. */
    @Override
    public String[] app(CategoryItem item) {
        return new String[]{item.getImage(), item.getIcon(), item.getLink(), item.getStatus()};
    }
}
