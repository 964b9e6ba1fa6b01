/*
 * Builds a contact row: it passes the shared text columns up to ContentItem, fills the
 * contact-only fields itself, and then copies three values into the display aliases.
 */
package garteto;

/** A final_data contact, from its 19 columns in table order. */
public class ContactItem extends ContentItem {
    // The names the reader screens show: name, designation, description (no reference here).
    public String title, header, subTitle, bookName, content, reference = "";

    /**
     * The arguments follow final_data's column order; after imageName and description come the
     * five contact and favourite values.
     */
    public ContactItem(String id, String manualId, String mainId, String subId, String subId2, String subId3,
            String subId4, String subId5, String titleEnglish, String titleBangla, String headerEnglish,
            String headerBangla, String imageName, String description, String mobile, String telephone, String fax,
            String email, String favorite) {
        super(id, titleEnglish, titleBangla, description, headerEnglish, headerBangla, imageName);
        this.manualId = manualId;
        this.mainId = mainId;
        this.subId = subId;
        this.subId2 = subId2;
        this.subId3 = subId3;
        this.subId4 = subId4;
        this.subId5 = subId5;
        this.mobile = mobile;
        this.telephone = telephone;
        this.fax = fax;
        this.email = email;
        this.favorite = favorite;
        // Chained assignment, so title and header both get the English title; the Bangla columns
        // feed none of the aliases.
        this.title = this.header = titleEnglish;
        this.subTitle = this.bookName = headerEnglish;
        // reference keeps its initial empty string, because no argument sets it.
        this.content = description;
    }
}
