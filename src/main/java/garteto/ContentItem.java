package garteto;

/**
 * One row of a list: a category of levels 1 to 5 (its id and the level's six text columns) or,
 * filled in full by ContactItem, a final_data contact.
 */
public class ContentItem {
    public String id, manualId = "", mainId = "", subId = "", subId2 = "", subId3 = "", subId4 = "", subId5 = "";
    public String titleEnglish, titleBangla, description, headerEnglish, headerBangla, imageName;
    public String mobile = "", telephone = "", fax = "", email = "", favorite = "0";

    /** A category row: id, title, Bangla title, description, header, Bangla header and image. */
    public ContentItem(String id, String titleEnglish, String titleBangla, String description, String headerEnglish,
            String headerBangla, String imageName) {
        this.id = id;
        this.titleEnglish = titleEnglish;
        this.titleBangla = titleBangla;
        this.description = description;
        this.headerEnglish = headerEnglish;
        this.headerBangla = headerBangla;
        this.imageName = imageName;
    }
}
