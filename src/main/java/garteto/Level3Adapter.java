package garteto;

import java.util.ArrayList;

import kotlin.sequences.SubCategoryActivity3;

/** Rows of SubCategoryActivity3: a tap on a category opens its level 4 or its contacts. */
public final class Level3Adapter extends LevelAdapter {
    public final SubCategoryActivity3 activity;

    public Level3Adapter(SubCategoryActivity3 activity, ArrayList<Object> items, ItemClickListener clickListener,
            ItemActionListener actionListener, String mode) {
        super(activity, items, mode);
        this.activity = activity;
    }

    public interface ItemClickListener {
    }

    public interface ItemActionListener {
        void onItemSelected(String id);
    }

    @Override
    public void open(String id, String title) {
        activity.openNextScreen(id, title);
    }

    /** more_apps columns 2, 4, 5 and 7 under the names SubCategoryActivity3 stores them. */
    @Override
    public String[] app(CategoryItem item) {
        return new String[]{item.getImage(), item.getLink(), item.getPackageName(), item.getType()};
    }
}
