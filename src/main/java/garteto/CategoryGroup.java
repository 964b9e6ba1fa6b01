package garteto;

import java.util.ArrayList;

/** The contacts of one main category, with its icon and both titles. */
public final class CategoryGroup extends GroupBase {
    public String categoryKey;
    public int iconResId;
    public String titleEnglish;
    public String titleBangla;

    public CategoryGroup(String categoryKey, String displayTitle, ArrayList<FavoriteItem> items, int iconResId,
            String titleEnglish, String titleBangla) {
        super(displayTitle, items);
        this.categoryKey = categoryKey;
        this.iconResId = iconResId;
        this.titleEnglish = titleEnglish;
        this.titleBangla = titleBangla;
    }
}
