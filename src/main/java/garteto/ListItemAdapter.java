/*
 * Adapts a list of ListItem actions for the contact dialog: each row shows the item's icon
 * resource and its label.
 */
package garteto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import da.fire.service.R;

/** Shows the contact dialog's actions, one icon and label per row. */
public final class ListItemAdapter extends ArrayAdapter<ListItem> {
    public ListItemAdapter(Context context, ArrayList<ListItem> items) {
        super(context, R.layout.list_item_row, items);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled in place; a new one is inflated against parent for its layout
        // params but not attached, since the list attaches it itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.list_item_row, parent, false);
        ListItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.item_icon)).setImageResource(item.icon);
        ((TextView) row.findViewById(R.id.item_label)).setText(item.label);
        return row;
    }
}
