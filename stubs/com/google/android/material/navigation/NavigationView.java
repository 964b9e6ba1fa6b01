// Stand-in for com.google.android.material.navigation.NavigationView: a column with the header layout
// (attribute headerLayout) above the menu's items (attribute menu); a tap on an item calls the
// listener's onNavigationItemSelected. The presenter's headerLayout holds the header, as the app reads it.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class NavigationView extends ScrollView {
    public final NavigationMenuPresenter presenter = new NavigationMenuPresenter();
    public OnNavigationItemSelectedListener listener;
    public Menu menu;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int header = 0, menuRes = 0;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("headerLayout".equals(attrs.getAttributeName(i))) header = attrs.getAttributeResourceValue(i, 0);
            if ("menu".equals(attrs.getAttributeName(i))) menuRes = attrs.getAttributeResourceValue(i, 0);
        }
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
        presenter.headerLayout = new LinearLayout(context);
        column.addView(presenter.headerLayout);
        if (header != 0) LayoutInflater.from(context).inflate(header, presenter.headerLayout, true);
        menu = new PopupMenu(context, this).getMenu();
        if (menuRes != 0) new android.view.MenuInflater(context).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(v -> {
                if (listener != null) listener.onNavigationItemSelected(item);
            });
            column.addView(row);
        }
    }

    public final void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here, since the rows have no icons. The real NavigationView tints its menu item
     * icons with this list.
     */
    public final void setItemIconTintList(ColorStateList tint) {
    }

    public static class NavigationMenuPresenter {
        public LinearLayout headerLayout;
    }

    /**
     * The real listener returns a boolean that says whether to show the item as selected; this one
     * returns nothing, and no item is ever checked.
     */
    public interface OnNavigationItemSelectedListener {
        void onNavigationItemSelected(MenuItem item);
    }
}
