/*
 * Robolectric tests drive the category home screen against the sample database and a local server.
 * Most tests start it through startHome, which waits until three categories are loaded, then check
 * the list, navigation intents, the delayed search, drawer and option items, header buttons, the
 * exit dialog, the offline first start, the own banner and the review counter. setUp clears the
 * shared AdDatabase instance, installs the database file and marks it ready. Several tests edit
 * that file or the preferences before the first build, because the activity reads them while
 * starting. next pops one recorded started intent per call, so each assertion consumes one.
 */
package da.fire.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import garteto.AdDatabase;
import garteto.AppSettings;
import garteto.SearchResult;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.sequences.AboutAppsActivity;
import kotlin.sequences.FavoriteActivity;
import kotlin.sequences.FinalContentActivity;
import kotlin.sequences.MainActivity;
import kotlin.sequences.MoreApplicationActivity;
import kotlin.sequences.SearchAllActivity;
import kotlin.sequences.SearchAllActivity2;
import kotlin.sequences.SettingActivity;
import kotlin.sequences.SubCategoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The category home (MainActivity) on the sample database, with every ad network off. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The Robolectric application, cast so tests can set readiness and language and read
     * preferences.
     */
    private AppSettings app;
    /**
     * Path of the installed sample database, kept so sql can edit it before an activity opens it.
     */
    private File db;

    @Before
    public void setUp() throws Exception {
        app = (AppSettings) RuntimeEnvironment.getApplication();
        AdDatabase.instance = null;
        db = TestData.installDatabase(app);
        TestData.startServer();
        app.setDatabaseReady(true);
    }

    /**
     * Opens its own read-write connection, runs one statement with bound arguments and closes it,
     * so the change is on disk before the activity reads the file.
     */
    private void sql(String statement, Object... args) {
        SQLiteDatabase database = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        database.execSQL(statement, args);
        database.close();
    }

    /**
     * Polls up to 400 times with 25 ms sleeps, about ten seconds, idling the main looper each
     * round so posted results reach the views; the final idle and check decide the answer.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Starts the home and waits for the categories and the more-apps rows. */
    private MainActivity startHome() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the activity's list and the adapter must hold the three categories before a test
        // goes on.
        assertTrue(await(() -> home.resultsAdapter != null && home.resultsAdapter.items.size() == 3));
        return home;
    }

    /**
     * Reads the text of the TextView with the given id inside a row; the cast fails if that id
     * names another view type.
     */
    private static String title(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next unconsumed started-activity intent from Robolectric's record, or null when
     * none was started.
     */
    private static Intent next(MainActivity home) {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void categoriesThenMoreAppsFillTheList() throws Exception {
        MainActivity home = startHome();
        assertEquals(3, home.items.size());
        assertEquals("1", ((SearchResult) home.items.get(0)).id);
        ViewGroup rows = home.recyclerView.rows;
        // Six drawn rows for three categories: rows 0 and 2 are categories and row 4 is a
        // more-apps entry, so the list mixes both kinds.
        assertEquals(6, rows.getChildCount());
        assertEquals("Fire Stations", title(rows.getChildAt(0), R.id.categoryTitle));
        assertEquals("Training Institute", title(rows.getChildAt(2), R.id.categoryTitle));
        assertEquals("Rescue Guide", title(rows.getChildAt(4), R.id.appTitle));

        // A more-apps row opens the store page of its package (link type 2).
        rows.getChildAt(4).performClick();
        // Link type 2 builds a store URI from the package name.
        assertEquals("market://details?id=org.example.rescueguide", next(home).getDataString());
    }

    @Test
    public void banglaListShowsLocalTitles() throws Exception {
        // Set before the build, since the activity picks titles in the current language while it
        // loads.
        app.setLanguage("BANGLA");
        MainActivity home = startHome();
        assertEquals("ফায়ার স্টেশন", title(home.recyclerView.rows.getChildAt(0), R.id.categoryTitle));
        // The toolbar title also follows the language and must equal this exact Bangla text.
        assertEquals("\u09ab\u09be\u09df\u09be\u09b0 \u09b8\u09be\u09b0\u09cd\u09ad\u09bf\u09b8", home.toolbar.getTitle().toString());
    }

    @Test
    public void tapOpensLevelOneOrTheContactList() throws Exception {
        MainActivity home = startHome();
        // Fire Stations has sub-categories, so its tap opens the first sub level with its id and
        // title.
        home.recyclerView.rows.getChildAt(0).performClick();
        Intent level1 = next(home);
        assertEquals(SubCategoryActivity.class.getName(), level1.getComponent().getClassName());
        assertEquals("1", level1.getStringExtra("MAIN_ID"));
        assertEquals("Fire Stations", level1.getStringExtra("MAIN_TITLE"));

        // Headquarters has no sub-categories: straight to its contacts, every sub level "1".
        home.recyclerView.rows.getChildAt(1).performClick();
        Intent contacts = next(home);
        assertEquals(FinalContentActivity.class.getName(), contacts.getComponent().getClassName());
        assertEquals("2", contacts.getStringExtra("MAIN_ID"));
        assertEquals("Headquarters", contacts.getStringExtra("TITLE"));
        // The contact screen gets the category title under TITLE, not MAIN_TITLE.
        assertEquals("1", contacts.getStringExtra("SUB_ID_5"));
    }

    @Test
    public void searchWaitsASecondAndClosingReloads() throws Exception {
        MainActivity home = startHome();
        // A PopupMenu provides a menu for onCreateOptionsMenu; the search item's action view must
        // be the activity's own searchView.
        Menu menu = new PopupMenu(home, home.toolbar).getMenu();
        home.onCreateOptionsMenu(menu);
        assertEquals(home.searchView, menu.findItem(R.id.action_search).getActionView());

        home.searchView.queryText.setText("HEAD");
        // After 900 ms the query has not run yet, so the six original rows remain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(6, home.recyclerView.rows.getChildCount());
        // Another 200 ms passes the one-second delay and the search runs; "HEAD" matches only
        // Headquarters.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(await(() -> home.items.size() == 1 && home.recyclerView.rows.getChildCount() == 1));
        assertEquals("Headquarters", ((SearchResult) home.items.get(0)).title);
        // During a search the results view shows and the search-all button hides; closing the
        // search reverses both.
        assertEquals(View.VISIBLE, home.searchResultsView.getVisibility());
        assertEquals(View.GONE, home.searchAllButton.getVisibility());

        // An empty query changes nothing.
        home.onQueryTextChange("");
        // Two seconds is well past the delay, so any search triggered by the empty text would
        // already have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, home.items.size());

        // Closing the search view (it leaves the window) brings back the whole list.
        LinearLayout root = home.findViewById(R.id.llView);
        // Adding the search view to the attached layout and removing it again fires its detach,
        // which the activity treats as closing the search and reloads the categories.
        root.addView(home.searchView);
        root.removeView(home.searchView);
        assertTrue(await(() -> home.items.size() == 3 && home.resultsAdapter.items.size() == 3));
        assertEquals(View.GONE, home.searchResultsView.getVisibility());
        assertEquals(View.VISIBLE, home.searchAllButton.getVisibility());
    }

    @Test
    public void drawerAndOptionsItemsOpenTheirScreens() throws Exception {
        MainActivity home = startHome();
        // The toolbar's menu button opens the drawer.
        for (int i = 0; i < home.toolbar.getChildCount(); i++) {
            // Every ImageButton child of the toolbar is clicked; the navigation button is among
            // them and opens the drawer.
            if (home.toolbar.getChildAt(i) instanceof ImageButton) home.toolbar.getChildAt(i).performClick();
        }
        assertTrue(home.drawerLayout.isOpen());
        Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).menu;

        // Pairs of a drawer item id and the activity class it must start, checked in order, each
        // consuming one intent.
        Object[][] screens = {{R.id.search_all, SearchAllActivity.class}, {R.id.favorite, FavoriteActivity.class},
                {R.id.more_application, MoreApplicationActivity.class}, {R.id.about_apps, AboutAppsActivity.class},
                {R.id.setting_menu, SettingActivity.class}};
        for (Object[] s : screens) {
            home.onNavigationItemSelected(drawer.findItem((Integer) s[0]));
            assertEquals(((Class<?>) s[1]).getName(), next(home).getComponent().getClassName());
        }
        // The drawer is closed after the items have been selected.
        assertFalse(home.drawerLayout.isOpen());

        home.onNavigationItemSelected(drawer.findItem(R.id.share_apps));
        // Sharing goes through a chooser that wraps an ACTION_SEND whose text carries the app's
        // store link.
        Intent chooser = next(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=da.fire.service"));
        home.onNavigationItemSelected(drawer.findItem(R.id.update_apps));
        assertEquals("https://play.google.com/store/apps/details?id=da.fire.service", next(home).getDataString());
        home.onNavigationItemSelected(drawer.findItem(R.id.privacy_policy));
        // This privacy link differs from the flat home's, so each home carries its own.
        assertEquals("http://app-site.example/privacy_policy.html", next(home).getDataString());

        // Updating and deleting the database open alert dialogs with these titles; exit opens a
        // custom dialog with a rate button.
        home.onNavigationItemSelected(drawer.findItem(R.id.update_app_database));
        assertEquals("Update Database", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        home.onNavigationItemSelected(drawer.findItem(R.id.delete_app_database));
        assertEquals("Delete Database", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        home.onNavigationItemSelected(drawer.findItem(R.id.exit_apps));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.BtnRate) != null);

        Menu options = new PopupMenu(home, home.toolbar).getMenu();
        home.onCreateOptionsMenu(options);
        // The options menu also offers favourites, settings, about and database deletion.
        home.onOptionsItemSelected(options.findItem(R.id.favorite_menu));
        assertEquals(FavoriteActivity.class.getName(), next(home).getComponent().getClassName());
        home.onOptionsItemSelected(options.findItem(R.id.action_setting));
        assertEquals(SettingActivity.class.getName(), next(home).getComponent().getClassName());
        home.onOptionsItemSelected(options.findItem(R.id.about_apps));
        assertEquals(AboutAppsActivity.class.getName(), next(home).getComponent().getClassName());
        home.onOptionsItemSelected(options.findItem(R.id.delte_database));
        assertEquals("Delete Database", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void headerButtons() throws Exception {
        MainActivity home = startHome();
        // Each header button starts exactly one intent: the search-all screen, an fb: URI, a dial
        // of 999, then the more-apps screen.
        home.findViewById(R.id.Search_All_Info).performClick();
        assertEquals(SearchAllActivity2.class.getName(), next(home).getComponent().getClassName());
        home.findViewById(R.id.FB_Like).performClick();
        assertEquals("fb://000000000000000", next(home).getDataString());
        home.findViewById(R.id.Call_999).performClick();
        Intent call = next(home);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // Same "tel: " form with a space as the contact dial.
        assertEquals("tel: 999", call.getDataString());
        home.findViewById(R.id.moreApps).performClick();
        assertEquals(MoreApplicationActivity.class.getName(), next(home).getComponent().getClassName());

        // The map needs a location provider; without one the app asks to turn it on.
        LocationManager lm = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        // With both the GPS and network providers off, the map button shows the "Need GPS" dialog
        // instead of opening the map.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        home.findViewById(R.id.mapView).performClick();
        AlertDialog gps = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Need GPS", shadowOf(gps).getTitle().toString());
        // The positive button opens the location settings; the idle runs the work posted by the
        // click.
        gps.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next(home).getAction());
        // Turning on GPS alone is enough for the map to open.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        home.findViewById(R.id.mapView).performClick();
        // The map screen is a different class that is also named MainActivity, in another package.
        assertEquals(kotlin.collections.MainActivity.class.getName(), next(home).getComponent().getClassName());

        // The language button switches the lists to Bangla and restarts the home.
        home.findViewById(R.id.changeView).performClick();
        // The language is saved on the application, and the home restarts itself by starting a new
        // instance and finishing.
        assertEquals("BANGLA", app.getLanguage());
        assertEquals(MainActivity.class.getName(), next(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitDialogPromotesANotInstalledApp() throws Exception {
        // Set before the build so the activity starts with own promotion on; the refresh at start
        // then overwrites it with the server's value.
        sql("UPDATE more_info SET developer_status=?", "1");
        MainActivity home = startHome();
        // The API refresh writes the server's more_info ("0": no own promotion); then promote again.
        assertTrue(await(() -> home.databaseHelper.getDeveloperStatus().equals("0")));
        ((SQLiteDatabase) home.databaseHelper.database).execSQL("UPDATE more_info SET developer_status='1'");
        // With the status set back to "1" through the activity's own connection, back shows the
        // own-promotion panel in place of the plain confirmation.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, exit.findViewById(R.id.OwnNativeAds).getVisibility());
        assertEquals(View.GONE, exit.findViewById(R.id.ExitConfirm).getVisibility());
        // The promoted app is picked from several candidates, so the test accepts any of three
        // names and checks the matching link: a publisher search, a package store page or a web
        // address.
        String name = ((TextView) exit.findViewById(R.id.Ads_AppName)).getText().toString();
        exit.findViewById(R.id.OwnNativeAds).performClick();
        String link = next(home).getDataString();
        if (name.equals("Example Publisher")) {
            assertEquals("market://search?q=pub:Example Publisher", link);
        } else if (name.equals("Rescue Guide")) {
            assertEquals("market://details?id=org.example.rescueguide", link);
        } else {
            assertEquals("Safety Tips", name);
            assertEquals("https://example.org/safety-tips", link);
        }

        // Rate opens the app's own store page and dismisses the dialog.
        exit.findViewById(R.id.BtnRate).performClick();
        assertEquals("market://details?id=da.fire.service", next(home).getDataString());
        assertFalse(exit.isShowing());

        // Each back press opens a new exit dialog; No keeps the activity and Yes finishes it.
        home.onBackPressed();
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.BtnNo).performClick();
        assertFalse(second.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnYes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void offlineFirstRunOffersTheDownload() throws Exception {
        // Database not ready and no active network together make the first-run path.
        app.setDatabaseReady(false);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The download button shows, and a no-internet dialog appears whose button opens the
        // system settings.
        assertEquals(View.VISIBLE, home.downloadButton.getVisibility());
        Dialog noInternet = ShadowDialog.getLatestDialog();
        assertEquals("Fire Service", ((TextView) noInternet.findViewById(R.id.Database_AppName)).getText().toString());
        noInternet.findViewById(R.id.Open_Internet).performClick();
        assertEquals(Settings.ACTION_SETTINGS, next(home).getAction());

        // Without the database the list screens stay closed.
        home.findViewById(R.id.Search_All_Info).performClick();
        // Without the database the search-all button starts nothing, so next returns null.
        assertNull(next(home));
    }

    @Test
    public void ownBannerStaysHiddenWhenNoAppCanBePromoted() throws Exception {
        // Promotion is on but no more_apps rows remain, so there is nothing to promote and the
        // banner must stay GONE.
        sql("UPDATE more_info SET developer_status=?", "1");
        sql("DELETE FROM more_apps");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the banner view exists, then idles once more so any pending visibility
        // change has run.
        assertTrue(await(() -> home.findViewById(R.id.Own_Banner) != null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.findViewById(R.id.Own_Banner).getVisibility());
    }

    @Test
    public void reviewFlowRunsAfterSixteenStarts() throws Exception {
        // A count of 14 becomes 15 on this start, which is still below the threshold, so no review
        // manager is created.
        app.getSharedPreferences("counter", Context.MODE_PRIVATE).edit().putInt("counter", 14).apply();
        MainActivity early = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(early.reviewManager);
        assertEquals(15, app.getSharedPreferences("counter", Context.MODE_PRIVATE).getInt("counter", 0));

        // This start would make the count 16; instead the counter resets to 0 and the review flow
        // launches for this package.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, app.getSharedPreferences("counter", Context.MODE_PRIVATE).getInt("counter", -1));
        assertTrue(await(() -> home.reviewInfo != null && home.reviewInfo.launched));
        assertEquals("da.fire.service", home.reviewInfo.packageName);
    }
}
