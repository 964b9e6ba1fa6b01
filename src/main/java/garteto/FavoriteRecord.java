/*
 * A contact from the search list, in the form written to the favourites store. It adds nothing to
 * ContactItem and passes all nineteen fields straight to its constructor.
 */
package garteto;

/** A contact of the search list as it goes into the favourites store. */
public final class FavoriteRecord extends ContactItem {
    public FavoriteRecord(String id, String manualId, String mainId, String subId, String subId2, String subId3,
            String subId4, String subId5, String titleEnglish, String titleBangla, String headerEnglish,
            String headerBangla, String imageName, String description, String mobile, String telephone, String fax,
            String email, String favorite) {
        // The argument order must match ContactItem's constructor; every argument is a String, so
        // a swap still compiles.
        super(id, manualId, mainId, subId, subId2, subId3, subId4, subId5, titleEnglish, titleBangla, headerEnglish,
                headerBangla, imageName, description, mobile, telephone, fax, email, favorite);
    }
}
