/*
 * Wires a toolbar's navigation button to a DrawerLayout. syncState sets the icon and a click
 * handler that opens or closes the drawer, and must be called once for the button to appear. The
 * open and closed callbacks keep the button's accessibility description in step with the drawer,
 * but they run only if this object is registered as the layout's drawer listener.
 */
package garteto;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/** The toolbar's menu button that opens and closes the navigation drawer. */
public final class DrawerToggle implements DrawerLayout.DrawerListener {
    public final Activity activity;
    public final DrawerLayout drawerLayout;
    public final Toolbar toolbar;

    public DrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
    }

    /** Shows the button and makes a tap toggle the drawer. */
    public final void syncState() {
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        // Set here as well, so the description is correct before the first open or closed callback
        // arrives.
        toolbar.setNavigationContentDescription("Open navigation drawer");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isOpen checks the layout's drawers; closeDrawers closes all of them, while
                // open() opens only the start-edge drawer.
                if (drawerLayout.isOpen()) {
                    drawerLayout.closeDrawers();
                } else {
                    drawerLayout.open();
                }
            }
        });
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        toolbar.setNavigationContentDescription("Close navigation drawer");
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        toolbar.setNavigationContentDescription("Open navigation drawer");
    }
}
