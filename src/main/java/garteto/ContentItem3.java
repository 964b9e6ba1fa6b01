package garteto;

/** A category row of level 5: its id and the level's six text columns. */
public final class ContentItem3 extends ContentItem {
    public ContentItem3(String id, String titleEnglish, String titleBangla, String description, String headerEnglish,
            String headerBangla, String imageName) {
        super(id, titleEnglish, titleBangla, description, headerEnglish, headerBangla, imageName);
    }
}
