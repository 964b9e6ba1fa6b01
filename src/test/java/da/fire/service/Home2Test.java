/*
 * Robolectric tests drive the flat home screen against the sample database and a local server
 * started by TestData. Each test builds the activity with startFlatHome, waits for its adapter to
 * exist, then checks paging, search, the contact dialog with favourites, and the drawer actions.
 * setUp clears the shared AdDatabase instance, installs the database file and marks it ready
 * before any activity is built, so every test starts from the same data. The await helper lets
 * background loading finish by alternately running queued main-looper work and sleeping.
 */
package da.fire.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import garteto.AdDatabase;
import garteto.FavoriteDatabase;
import garteto.AppRecord;
import garteto.AppSettings;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.sequences.MainActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The flat home (MainActivity2): every contact of the sample database, paged by 50. */
@RunWith(RobolectricTestRunner.class)
public class Home2Test {
    /**
     * The Robolectric application, cast to the app's own type so tests can toggle database
     * readiness and language.
     */
    private AppSettings app;

    @Before
    public void setUp() throws Exception {
        app = (AppSettings) RuntimeEnvironment.getApplication();
        // Clearing the static instance makes the next access open the freshly installed file
        // instead of reusing a connection left from an earlier test.
        AdDatabase.instance = null;
        TestData.installDatabase(app);
        TestData.startServer();
        // Marked ready only after the file exists; an activity built while this is false takes the
        // no-database path.
        app.setDatabaseReady(true);
    }

    /**
     * Polls up to 400 times with 25 ms sleeps, about ten seconds, idling the main looper each
     * round so results posted from worker threads reach the views; a final idle and check decide
     * the answer, so false means the condition never held within that budget.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    private MainActivity2 startFlatHome() throws InterruptedException {
        // setup() runs the activity through create, start and resume, but the adapter is filled
        // asynchronously, hence the wait.
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        assertTrue(await(() -> home.resultsAdapter != null));
        return home;
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        MainActivity2 home = startFlatHome();
        // The first page holds 50 rows; the sample has 68 contacts, so the second page adds the
        // remaining 18.
        assertEquals(50, home.resultsAdapter.dataList.size());
        assertEquals("Station Officer Mirpur 10", ((AppRecord) home.items.get(0)).titleEnglish);
        assertEquals(50, home.recyclerView.rows.getChildCount());

        // Advancing the clock by 100 ms runs work posted with short delays, so the list is laid
        // out before the scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Scrolling by the full height of the row container reaches the last row, which asks for
        // the next page.
        home.recyclerView.scrollTo(0, home.recyclerView.rows.getHeight());
        assertTrue(await(() -> home.resultsAdapter.dataList.size() == 68));
        assertEquals(68, home.recyclerView.rows.getChildCount());
        // INVISIBLE rather than GONE: the spinner is hidden after the page arrives but keeps its
        // place in the layout.
        assertEquals(View.INVISIBLE, home.progressBar.getVisibility());
        assertEquals("Chief Instructor", ((AppRecord) home.resultsAdapter.dataList.get(67)).titleEnglish);
    }

    @Test
    public void searchRunsOnSubmit() throws Exception {
        MainActivity2 home = startFlatHome();
        // A PopupMenu supplies a real Menu so the activity can inflate its options and create its
        // search view.
        Menu menu = new PopupMenu(home, home.recyclerView).getMenu();
        home.onCreateOptionsMenu(menu);
        home.searchView.queryText.setText("MIRPUR");
        // Typing alone does not filter; the first page of 50 stays until submit.
        assertEquals(50, home.items.size());
        home.searchView.submit();
        // "MIRPUR" matches two contacts, and both the data list and the drawn rows must shrink to
        // 2.
        assertTrue(await(() -> home.items.size() == 2 && home.recyclerView.rows.getChildCount() == 2));
        assertEquals("Duty Officer Mirpur 10", ((AppRecord) home.items.get(1)).titleEnglish);

        // Without the database a search does nothing.
        app.setDatabaseReady(false);
        // With readiness false the submit does not query, so the earlier two results remain.
        home.onQueryTextSubmit("kafrul");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, home.items.size());
    }

    @Test
    public void contactRowOpensItsDialogAndTheHeartKeepsAFavourite() throws Exception {
        MainActivity2 home = startFlatHome();
        // Row 0 is the first contact, "Station Officer Mirpur 10", whose favourite id is "1".
        View row = home.recyclerView.rows.getChildAt(0);
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Station Officer Mirpur 10", ((TextView) dialog.findViewById(R.id.Title_Menu)).getText().toString());
        ListView actions = dialog.findViewById(R.id.component_list);
        // The dialog lists 8 actions; position 0 dials the contact's number.
        assertEquals(8, actions.getAdapter().getCount());
        actions.performItemClick(null, 0, 0);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The dial URI has a space after "tel:", so the prefix check includes it.
        assertTrue(call.getDataString(), call.getDataString().startsWith("tel: 017"));
        dialog.findViewById(R.id.positive_button).performClick();
        assertFalse(dialog.isShowing());

        // The heart toggles: the first click stores the favourite and the second, on the row
        // fetched again after rebinding, removes it.
        row.findViewById(R.id.favorite).performClick();
        assertTrue(home.databaseHelper.isFavorite("1"));
        Cursor kept = FavoriteDatabase.getInstance(home).database.rawQuery("SELECT main_title FROM favorite WHERE final_id = 1", null);
        assertTrue(kept.moveToFirst());
        // The favourite record keeps the contact's main category title, "Fire Stations", next to
        // its id.
        assertEquals("Fire Stations", kept.getString(0));
        home.recyclerView.rows.getChildAt(0).findViewById(R.id.favorite).performClick();
        assertFalse(home.databaseHelper.isFavorite("1"));
        assertEquals(0, FavoriteDatabase.getInstance(home).database.rawQuery("SELECT * FROM favorite WHERE final_id = 1", null).getCount());
    }

    @Test
    public void drawerDialogsLanguageAndReview() throws Exception {
        // With 15 stored, this start reaches the review threshold (see HomeTest), so the in-app
        // review flow launches.
        app.getSharedPreferences("counter", Context.MODE_PRIVATE).edit().putInt("counter", 15).apply();
        MainActivity2 home = startFlatHome();
        assertTrue(await(() -> home.reviewInfo != null && home.reviewInfo.launched));

        Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).menu;
        home.onNavigationItemSelected(drawer.findItem(R.id.privacy_policy));
        // This screen's privacy link differs from the category home's.
        assertEquals("http://privacy.example/privacy_policy.html", shadowOf(home).getNextStartedActivity().getDataString());
        home.onNavigationItemSelected(drawer.findItem(R.id.update_app_database));
        assertEquals("Update Database", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // The static helper shows its own prompt, separate from the alert opened by the drawer
        // item; its No button must dismiss it.
        MainActivity2.showDbUpdateDialog(home);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.BtnNo).performClick();
        assertFalse(prompt.isShowing());

        // Back opens an exit confirmation; No closes it and keeps the activity running.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.BtnNo).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        // Bangla lays the contacts out in a grid after the restart.
        home.findViewById(R.id.changeView).performClick();
        // The language button restarts the same activity class, and the next build reads the new
        // language.
        assertEquals(MainActivity2.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        MainActivity2 bangla = startFlatHome();
        // More than one span means the contacts are laid out as a grid, not a single column.
        assertTrue(bangla.recyclerView.getLayoutManager().spanCount > 1);
        // The first row's title must equal this exact Bangla text.
        assertEquals("\u09b8\u09cd\u099f\u09c7\u09b6\u09a8 \u0985\u09ab\u09bf\u09b8\u09be\u09b0 \u09ae\u09bf\u09b0\u09aa\u09c1\u09b0 \u09e7\u09e6",
                ((TextView) bangla.recyclerView.rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }
}
