package garteto;

/** A category row of level 4: its id and the level's six text columns. */
public final class SubCategoryItem extends ContentItem {
    public SubCategoryItem(String id, String titleEnglish, String titleBangla, String description, String headerEnglish,
            String headerBangla, String imageName) {
        super(id, titleEnglish, titleBangla, description, headerEnglish, headerBangla, imageName);
    }
}
