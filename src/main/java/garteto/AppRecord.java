/*
 * Holds one result row as 21 strings in public, mutable fields that callers read and write
 * directly. It has no logic beyond the constructor.
 */
package garteto;

/** One final_data contact row joined with its main category's titles (columns 0-20 of the query). */
public final class AppRecord {
    /**
     * The id is text like every other column, so any numeric ordering or comparison is up to the
     * caller.
     */
    public String id;
    public String column1;
    public String column2;
    public String column3;
    public String column4;
    public String column5;
    public String column6;
    public String column7;
    public String titleEnglish;
    public String titleLocal;
    public String headerEnglish;
    public String headerLocal;
    public String imageName;
    public String description;
    public String mobile;
    public String telephone;
    public String fax;
    public String email;
    /**
     * The favourite flag is kept as text, not as a boolean.
     */
    public String favorite;
    public String mainTitle;
    public String subTitle;

    /**
     * Arguments map one to one, in declaration order, onto the fields with no checks, so nulls are
     * kept as given. Since every parameter is a String, two swapped arguments still compile.
     */
    public AppRecord(String id, String column1, String column2, String column3, String column4, String column5,
                     String column6, String column7, String titleEnglish, String titleLocal, String headerEnglish,
                     String headerLocal, String imageName, String description, String mobile, String telephone,
                     String fax, String email, String favorite, String mainTitle, String subTitle) {
        this.id = id;
        this.column1 = column1;
        this.column2 = column2;
        this.column3 = column3;
        this.column4 = column4;
        this.column5 = column5;
        this.column6 = column6;
        this.column7 = column7;
        this.titleEnglish = titleEnglish;
        this.titleLocal = titleLocal;
        this.headerEnglish = headerEnglish;
        this.headerLocal = headerLocal;
        this.imageName = imageName;
        this.description = description;
        this.mobile = mobile;
        this.telephone = telephone;
        this.fax = fax;
        this.email = email;
        this.favorite = favorite;
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
    }
}
