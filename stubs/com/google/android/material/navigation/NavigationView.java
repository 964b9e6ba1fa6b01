// Stand-in for com.google.android.material.navigation.NavigationView: a column with the header layout
// (attribute headerLayout) above the menu's items (attribute menu); a tap on an item calls the
// listener's c (onNavigationItemSelected). g.b is the header container, as the app reads it.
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
    public final Presenter g = new Presenter();
    public a listener;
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
        g.b = new LinearLayout(context);
        column.addView(g.b);
        if (header != 0) LayoutInflater.from(context).inflate(header, g.b, true);
        menu = new PopupMenu(context, this).getMenu();
        if (menuRes != 0) new android.view.MenuInflater(context).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(v -> {
                if (listener != null) listener.c(item);
            });
            column.addView(row);
        }
    }

    public final void setNavigationItemSelectedListener(a listener) {
        this.listener = listener;
    }

    public final void setItemIconTintList(ColorStateList tint) {
    }

    public static class Presenter {
        public LinearLayout b;
    }

    // OnNavigationItemSelectedListener; c = onNavigationItemSelected.
    public interface a {
        void c(MenuItem item);
    }
}
