package garteto;

import java.util.ArrayList;

import kotlin.sequences.SubCategoryActivity2;

/** Rows of SubCategoryActivity2: a tap on a category opens its level 3 or its contacts. */
public final class Level2Adapter extends LevelAdapter {
    public final SubCategoryActivity2 activity;

    public Level2Adapter(SubCategoryActivity2 activity, ArrayList<Object> items, ItemClickListener clickListener,
            ItemActionListener actionListener, String mode) {
        super(activity, items, mode);
        this.activity = activity;
    }

    public interface ItemClickListener {
    }

    public interface ItemActionListener {
        void onItemClicked(String title);
    }

    @Override
    public void open(String id, String title) {
        activity.openNextLevel(id, title);
    }

    /** more_apps columns 2, 4, 5 and 7 under the names SubCategoryActivity2 stores them. */
    @Override
    public String[] app(CategoryItem item) {
        return new String[]{item.getUrl(), item.getPackageName(), item.getStatus(), item.getBanner()};
    }
}
