package garteto;

/** A contact in a category group, with its index among all the rows that were loaded. */
public final class FavoriteItem extends ContactItem {
    public int position;

    public FavoriteItem(String id, String manualId, String mainId, String subId, String subId2, String subId3,
            String subId4, String subId5, String titleEnglish, String titleBangla, String headerEnglish,
            String headerBangla, String imageName, String description, String mobile, String telephone, String fax,
            String email, String favorite, int position) {
        super(id, manualId, mainId, subId, subId2, subId3, subId4, subId5, titleEnglish, titleBangla, headerEnglish,
                headerBangla, imageName, description, mobile, telephone, fax, email, favorite);
        this.position = position;
    }
}
