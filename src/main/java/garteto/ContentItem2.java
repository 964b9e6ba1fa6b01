package garteto;

/** A category row of level 3: its id and the level's six text columns. */
public final class ContentItem2 extends ContentItem {
    public ContentItem2(String id, String titleEnglish, String titleBangla, String description, String headerEnglish,
            String headerBangla, String imageName) {
        super(id, titleEnglish, titleBangla, description, headerEnglish, headerBangla, imageName);
    }
}
