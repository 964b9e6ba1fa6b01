package garteto;

import java.util.ArrayList;

/** A titled group of contacts in an expandable list. */
public class GroupBase {
    public String title;
    public ArrayList<FavoriteItem> children;

    public GroupBase(String title, ArrayList<FavoriteItem> children) {
        this.title = title;
        this.children = children;
    }
}
