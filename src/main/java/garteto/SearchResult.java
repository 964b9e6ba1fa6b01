/*
 * A plain holder for one category row, with English and Bangla forms of the title and header;
 * ResultsAdapter picks title or titleBangla by language and uses id and description.
 */
package garteto;

/** One main_category row of the home list. */
public final class SearchResult {
    public String id;
    public String title;
    public String titleBangla;
    public String description;
    public String header;
    public String headerBangla;
    public String image;

    public SearchResult(String id, String title, String titleBangla, String description, String header,
                        String headerBangla, String image) {
        this.id = id;
        this.title = title;
        this.titleBangla = titleBangla;
        this.description = description;
        this.header = header;
        this.headerBangla = headerBangla;
        this.image = image;
    }
}
