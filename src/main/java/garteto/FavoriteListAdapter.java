/*
 * Turns a list of category groups into the rows of an expandable RecyclerView. refresh flattens
 * the groups into rows and rowGroups, two parallel lists that getItemCount, getItemViewType and
 * onBindViewHolder read by position. A header row gets its title in the chosen language, a "+" or
 * "-" state mark, and a click listener that calls toggleGroup. toggleGroup flips the group in
 * expandedGroups and rebuilds the rows. Contact rows show their title and contact lines, styled
 * from the hosting BaseActivity's settings. A change to groups or expandedGroups shows only after
 * refresh runs.
 */
package garteto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.BaseActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;

import da.fire.service.R;

/**
 * Expandable list: a header row per category group and, under each expanded group, a row per
 * contact. A tap on a header expands or collapses its group.
 */
public class FavoriteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<CategoryGroup> groups;
    public Context context;
    public ItemCallback itemCallback;
    public ActionCallback actionCallback;
    public String language;
    /**
     * Groups are HashSet keys, so they are matched by CategoryGroup's equals and hashCode. The set
     * is not cleared by refresh, so a group stays expanded across rebuilds.
     */
    public final HashSet<CategoryGroup> expandedGroups = new HashSet<>();
    // The visible rows: a CategoryGroup or a FavoriteItem, and the group each row belongs to.
    public final ArrayList<Object> rows = new ArrayList<>();
    /**
     * Kept in step with rows, index for index. A header row maps to its own group and each contact
     * row to the group it sits under, so binding can find a contact's group icon by position.
     */
    public final ArrayList<CategoryGroup> rowGroups = new ArrayList<>();

    public FavoriteListAdapter(ArrayList<CategoryGroup> groups, Context context, ItemCallback itemCallback,
            ActionCallback actionCallback, String language) {
        this.groups = groups;
        this.context = context;
        this.itemCallback = itemCallback;
        this.actionCallback = actionCallback;
        this.language = language;
        // Builds the rows at once so the adapter has a count before the list first asks. Nothing
        // starts expanded, so at first only headers show.
        refresh();
    }

    public final boolean isGroupExpanded(CategoryGroup group) {
        return expandedGroups.contains(group);
    }

    public final void toggleGroup(CategoryGroup group) {
        // remove returns false when the group was not expanded, so this one test both collapses an
        // expanded group and expands a collapsed one.
        if (!expandedGroups.remove(group)) {
            expandedGroups.add(group);
        }
        refresh();
    }

    // Rebuilds the visible rows from the groups; a group left with no contact is not shown.
    public final void refresh() {
        rows.clear();
        rowGroups.clear();
        for (CategoryGroup group : groups) {
            if (group.children.isEmpty()) {
                continue;
            }
            rows.add(group);
            rowGroups.add(group);
            // Example: group A with 2 contacts, expanded, and group B with 3, collapsed, give rows
            // A, a1, a2, B and rowGroups A, A, A, B, so getItemCount returns 4.
            if (isGroupExpanded(group)) {
                for (FavoriteItem item : group.children) {
                    rows.add(item);
                    rowGroups.add(group);
                }
            }
        }
        // Reports the whole list as changed, since a toggle shifts the position of every later
        // row.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int position) {
        // View type 0 marks a header and 1 a contact; onCreateViewHolder and onBindViewHolder
        // branch on the same numbers.
        return rows.get(position) instanceof CategoryGroup ? 0 : 1;
    }

    @Override
    public final int getItemCount() {
        return rows.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.category_group_row, parent, false));
        }
        // Contact rows come from createChildHolder, which is not final, so a subclass can supply a
        // different holder.
        return createChildHolder(LayoutInflater.from(context).inflate(R.layout.favorite_child_row, parent, false));
    }

    // The favourites' contact row: heart to remove, tap for the contact dialog.
    public RecyclerView.ViewHolder createChildHolder(View view) {
        return new ContactViewHolder(view, context, actionCallback, itemCallback);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read before the type check because both row kinds use it: for a header it is the group
        // itself, for a contact its parent group.
        final CategoryGroup group = rowGroups.get(position);
        View view = holder.itemView;
        // Any language value other than exactly "ENGLISH" shows the Bangla titles.
        boolean english = language.equals("ENGLISH");
        // The context must be a BaseActivity; any other context fails this cast with a
        // ClassCastException on the first bind.
        AppSettings settings = ((BaseActivity) context).settings;
        if (getItemViewType(position) == 0) {
            style(settings, view.findViewById(R.id.groupTitle), 0);
            style(settings, view.findViewById(R.id.groupState), 0);
            ((TextView) view.findViewById(R.id.groupTitle)).setText(english ? group.titleEnglish : group.titleBangla);
            ((TextView) view.findViewById(R.id.groupState)).setText(isGroupExpanded(group) ? "-" : "+");
            ((ImageView) view.findViewById(R.id.groupImage)).setImageResource(group.iconResId);
            // The listener captures the group bound at this moment; a recycled header view gets a
            // new listener when it is bound again.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleGroup(group);
                }
            });
            return;
        }
        FavoriteItem item = (FavoriteItem) rows.get(position);
        // A ContactViewHolder, the default from createChildHolder, gets the contact and group for
        // its own taps. Any other holder instead shows the favourite mark, filled only when
        // favorite trims to "1".
        if (holder instanceof ContactViewHolder) {
            ((ContactViewHolder) holder).contact = item;
            ((ContactViewHolder) holder).group = group;
        } else {
            ((ImageView) view.findViewById(R.id.favorite)).setImageResource(
                    item.favorite.trim().equals("1") ? R.drawable.favorite_icon : R.drawable.unfavorite_icon);
        }
        ((ImageView) view.findViewById(R.id.childImage)).setImageResource(group.iconResId);
        style(settings, view.findViewById(R.id.childTitle), 0);
        // The four detail lines are 4 size units smaller than the title; with a settings size of
        // 16 they get 12.
        for (int id : new int[]{R.id.finalDemo, R.id.finalExtra, R.id.finalData, R.id.finalStatus}) {
            style(settings, view.findViewById(id), -4);
        }
        ((TextView) view.findViewById(R.id.childTitle)).setText(english ? item.titleEnglish : item.titleBangla);
        // The description line is always hidden in this list.
        view.findViewById(R.id.finalDescription).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.finalDemo)).setText("Mob : " + item.mobile.trim());
        // Unlike these three lines, the mobile line above is always shown, even when the number is
        // blank.
        showLine(view.findViewById(R.id.finalExtra), "Tel : ", item.telephone);
        showLine(view.findViewById(R.id.finalData), "Fax : ", item.fax);
        showLine(view.findViewById(R.id.finalStatus), "Email : ", item.email);
    }

    // The settings' text colour, and their text size changed by the given step.
    public final void style(AppSettings settings, TextView view, int sizeStep) {
        // applyFont only sets the settings' text colour.
        FontHelper.applyFont(settings, context.getResources(), view);
        view.setTextSize(settings.getTextSize() + sizeStep);
    }

    // Shows "label value", or hides the line when the value is blank.
    public static void showLine(TextView view, String label, String value) {
        // A value of only spaces counts as blank; the text is still set on the hidden view. A null
        // value throws NullPointerException at trim.
        view.setVisibility(value.trim().equals("") ? View.GONE : View.VISIBLE);
        view.setText(label + value.trim());
    }

    public interface ItemCallback {
        void onItemClick(String value);
    }

    public interface ActionCallback {
    }
}
