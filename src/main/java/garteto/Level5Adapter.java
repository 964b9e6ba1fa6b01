package garteto;

import java.util.ArrayList;

import kotlin.sequences.SubCategoryActivity5;

/**
 * Rows of SubCategoryActivity5, in the text size the screen passes: a tap on a category opens its
 * contacts.
 */
public final class Level5Adapter extends LevelAdapter {
    public final SubCategoryActivity5 activity;

    public Level5Adapter(SubCategoryActivity5 activity, ArrayList<Object> items, ItemClickListener clickListener,
            ItemLongClickListener longClickListener, float textSize) {
        super(activity, items, activity.app.getLanguage());
        this.activity = activity;
        this.textSize = textSize;
    }

    public interface ItemClickListener {
    }

    public interface ItemLongClickListener {
        void onItemLongClick(String id);
    }

    @Override
    public void open(String id, String title) {
        activity.openFinalContent(id, title);
    }

    /** more_apps columns 2, 4, 5 and 7 under the names SubCategoryActivity5 stores them. */
    @Override
    public String[] app(CategoryItem item) {
        return new String[]{item.getPackageName(), item.getDescription(), item.getUrl(), item.getDate()};
    }
}
