package garteto;

/** One action row of the contact dialog: an icon and its label. */
public final class ListItem {
    public final int icon;
    public final String label;

    public ListItem(int icon, String label) {
        this.icon = icon;
        this.label = label;
    }
}
