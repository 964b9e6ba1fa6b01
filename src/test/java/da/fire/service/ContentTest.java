/*
 * Drives the category screens and the contact list against the sample database that TestData
 * installs, tapping rows and checking what each screen shows and which screen, dialog, toast or
 * intent comes next. setUp clears the two database singletons, installs the data and sets the
 * ready flag before any screen is built. It also makes async tasks run inline, so a screen's load
 * finishes during setup and only the results it posts wait on the main looper. The helpers wrap
 * one cycle: build or tap, then advance the looper so the list is filled before a test reads it.
 */
package da.fire.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import garteto.AdDatabase;
import garteto.FavoriteDatabase;
import garteto.AppSettings;
import garteto.ContentItem;
import kotlin.sequences.FinalContentActivity;
import kotlin.sequences.MoreApplicationActivity;
import kotlin.sequences.SubCategoryActivity;
import kotlin.sequences.SubCategoryActivity2;
import kotlin.sequences.SubCategoryActivity3;
import kotlin.sequences.SubCategoryActivity4;
import kotlin.sequences.SubCategoryActivity5;

/** The category levels and the contact list, on the sample database. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    /**
     * The application under test; it is cast to AppSettings in setUp, and shadowOf(app) records
     * the intents any screen starts.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Nulled before the new data is installed, so a database object left by an earlier test is
        // not carried into this one.
        AdDatabase.instance = null;
        FavoriteDatabase.instance = null;
        TestData.installDatabase(app);
        ((AppSettings) app).setDatabaseReady(true);
        // The screens' loads run at once; their results arrive on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Advances the main looper's clock by 1.1 seconds and runs everything posted for that window,
     * including delayed posts up to that long, so a list is filled before it is read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /**
     * A list whose adapter is not set yet counts as zero rows instead of throwing.
     */
    private static int rowCount(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * The row index counts the row views currently held in list.rows, not adapter positions, and
     * the id picks the TextView inside that row.
     */
    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Idles after the click so that whatever the click posted has run before the caller looks for
     * a started screen, dialog or toast.
     */
    private static void tapRow(RecyclerView list, int row) {
        list.rows.getChildAt(row).performClick();
        idle();
    }

    /** The screen the last tap started, with the extras it was given. */
    private <T extends Activity> T next(Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each call moves past one start;
        // the same intent then builds the screen, which therefore gets the extras the tap put in.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Opens the contact list directly; any of the five sub ids not given defaults to "1". For
     * example, contacts("1", "2") gives MAIN_ID "1", SUB_ID "2" and SUB_ID_2 to SUB_ID_5 "1",
     * while contacts("2") sets every sub id to "1".
     */
    private FinalContentActivity contacts(String mainId, String... subIds) {
        Intent intent = new Intent(app, FinalContentActivity.class).putExtra("MAIN_ID", mainId)
                .putExtra("MAIN_TITLE", "Main").putExtra("TITLE", "List");
        String[] keys = {"SUB_ID", "SUB_ID_2", "SUB_ID_3", "SUB_ID_4", "SUB_ID_5"};
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], i < subIds.length ? subIds[i] : "1");
        }
        FinalContentActivity list = Robolectric.buildActivity(FinalContentActivity.class, intent).setup().get();
        idle();
        return list;
    }

    /**
     * Opens the first category level for one main category and idles so its rows are loaded.
     */
    private SubCategoryActivity level1(String mainId) {
        Intent intent = new Intent(app, SubCategoryActivity.class).putExtra("MAIN_ID", mainId).putExtra("MAIN_TITLE", "Fire Stations");
        SubCategoryActivity level = Robolectric.buildActivity(SubCategoryActivity.class, intent).setup().get();
        idle();
        return level;
    }

    /**
     * Walks from level 1 through levels 2 to 5 by tapping rows and checking row text at each
     * level; tapping level 5's second row opens the contact list with subId5 "2".
     */
    @Test
    public void categoryWithFiveLevelsLeadsDownToItsContacts() {
        SubCategoryActivity level1 = level1("1");
        assertEquals(2, rowCount(level1.recyclerView));
        assertEquals("Dhaka Division", rowText(level1.recyclerView, 0, R.id.title));
        tapRow(level1.recyclerView, 0);
        SubCategoryActivity2 level2 = next(SubCategoryActivity2.class);
        // Two zones, then the three more_apps rows.
        assertEquals(5, rowCount(level2.recyclerView));
        // Position 3 is the second of the three more_apps rows that follow the two zones.
        assertEquals("Rescue Guide", rowText(level2.recyclerView, 3, R.id.title));
        tapRow(level2.recyclerView, 0);
        SubCategoryActivity3 level3 = next(SubCategoryActivity3.class);
        assertEquals("Mirpur Circle", rowText(level3.recyclerView, 0, R.id.title));
        tapRow(level3.recyclerView, 0);
        SubCategoryActivity4 level4 = next(SubCategoryActivity4.class);
        tapRow(level4.recyclerView, 0);
        SubCategoryActivity5 level5 = next(SubCategoryActivity5.class);
        assertEquals("Kafrul Station", rowText(level5.recyclerView, 1, R.id.title));
        tapRow(level5.recyclerView, 1);
        FinalContentActivity contacts = next(FinalContentActivity.class);
        assertEquals("2", contacts.subId5);
        assertEquals(1, rowCount(contacts.recyclerView));
        assertEquals("Station Officer Kafrul", rowText(contacts.recyclerView, 0, R.id.title));
        // A row with a description shows it.
        assertEquals("Kafrul station", rowText(contacts.recyclerView, 0, R.id.finalDescription));
        assertEquals(android.view.View.VISIBLE, contacts.recyclerView.rows.getChildAt(0).findViewById(R.id.finalDescription).getVisibility());
    }

    /**
     * The second level-1 row has no child level, so its tap skips the other levels and opens the
     * contact list with subId "2" and subId2 "1"; the second zone under Dhaka does the same.
     */
    @Test
    public void levelsWithoutChildrenOpenTheContactList() {
        tapRow(level1("1").recyclerView, 1);
        FinalContentActivity chattogram = next(FinalContentActivity.class);
        assertEquals("2", chattogram.subId);
        assertEquals("1", chattogram.subId2);
        assertEquals(2, rowCount(chattogram.recyclerView));

        tapRow(level1("1").recyclerView, 0);
        SubCategoryActivity2 dhaka = next(SubCategoryActivity2.class);
        tapRow(dhaka.recyclerView, 1);
        FinalContentActivity south = next(FinalContentActivity.class);
        assertEquals("Deputy Director Dhaka South", rowText(south.recyclerView, 0, R.id.title));
    }

    /**
     * Each of the first four taps starts the contact list, and reading it inside the loop clears
     * it, so the null check below only sees the fifth tap.
     */
    @Test
    public void everyFifthTapShowsTheInterstitialInsteadOfOpening() {
        SubCategoryActivity2 dhaka;
        tapRow(level1("1").recyclerView, 0);
        dhaka = next(SubCategoryActivity2.class);
        for (int i = 0; i < 4; i++) {
            tapRow(dhaka.recyclerView, 1);
            assertEquals(FinalContentActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        tapRow(dhaka.recyclerView, 1);
        assertNull(shadowOf(app).getNextStartedActivity());
        // The counter is back to 0 after the interstitial, so the next five taps follow the same
        // pattern.
        assertEquals(0, dhaka.clickCount);
    }

    /**
     * Typing in the expanded search view filters level 2; a query with no match shows a toast and
     * empties the items; collapsing the view brings back all five rows.
     */
    @Test
    public void searchFiltersALevelAndClosingTheSearchReloads() {
        tapRow(level1("1").recyclerView, 0);
        SubCategoryActivity2 dhaka = next(SubCategoryActivity2.class);
        MenuItem search = ((Toolbar) dhaka.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        dhaka.searchView.queryText.setText("South");
        idle();
        // One match and no more_apps rows.
        assertEquals(1, rowCount(dhaka.recyclerView));
        assertEquals("Dhaka South Zone", rowText(dhaka.recyclerView, 0, R.id.title));
        dhaka.searchView.queryText.setText("nothing like this");
        idle();
        assertEquals("Sorry! No data found.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, dhaka.items.size());
        search.collapseActionView();
        idle();
        assertEquals(5, rowCount(dhaka.recyclerView));

        SubCategoryActivity level1 = level1("1");
        // Calling the listener directly also filters level 1, leaving one row.
        level1.onQueryTextChange("chatto");
        idle();
        assertEquals(1, rowCount(level1.recyclerView));
    }

    @Test
    public void contactListSearches() {
        // With no sub ids given, every sub id is "1", so this is main category 2's list.
        FinalContentActivity hq = contacts("2");
        // A lowercase query finds the title "HQ Officer 7".
        hq.onQueryTextChange("officer 7");
        idle();
        assertEquals(1, rowCount(hq.recyclerView));
        assertEquals("HQ Officer 7", rowText(hq.recyclerView, 0, R.id.title));
        hq.onQueryTextChange("no such contact");
        idle();
        assertEquals("Sorry! No data found.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, hq.items.size());
    }

    /**
     * The first page holds 50 rows; scrolling to the end adds the remaining 10 of this category,
     * and item 59 is "HQ Officer 60", so the second page continues in order.
     */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        FinalContentActivity hq = contacts("2");
        assertEquals(50, rowCount(hq.recyclerView));
        RecyclerView list = hq.recyclerView;
        // measure(0, 0) passes unspecified specs, so the rows take their full height, and
        // scrolling the list by that height reaches its last row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 400);
        list.scrollTo(0, list.rows.getMeasuredHeight());
        idle();
        assertEquals(60, rowCount(list));
        assertEquals("HQ Officer 60", ((ContentItem) hq.items.get(59)).titleEnglish);
    }

    @Test
    public void nativeAdsTakeEverySixthRow() {
        // Opened first so the UPDATE can run; setting fb_status to '1' on every ad_unit row makes
        // the screens insert native ads.
        AdDatabase.getInstance(app).open();
        AdDatabase.getInstance(app).database.execSQL("UPDATE ad_unit SET fb_status = '1'");
        FinalContentActivity hq = contacts("2");
        // An ad at positions 5 and 11 with content at 10 means one ad after every five content
        // rows, each in the sixth slot.
        assertTrue(hq.items.get(5) instanceof com.facebook.ads.NativeAd);
        assertTrue(hq.items.get(11) instanceof com.facebook.ads.NativeAd);
        assertTrue(hq.items.get(10) instanceof ContentItem);
        // A short level gets its one ad after the last row.
        tapRow(level1("1").recyclerView, 0);
        SubCategoryActivity2 dhaka = next(SubCategoryActivity2.class);
        // Dhaka has only two zones, so its one ad sits at position 2, and the count is 2 zones + 1
        // ad + 3 more_apps rows = 6.
        assertTrue(dhaka.items.get(2) instanceof com.facebook.ads.NativeAd);
        assertEquals(6, rowCount(dhaka.recyclerView));
    }

    /** Opens the contact dialog of the list's first row and taps the action at that position. */
    private void tapAction(FinalContentActivity list, int position) {
        // The tap counter's rule is checked on its own below.
        list.clickCount = 0;
        tapRow(list.recyclerView, 0);
        // The latest dialog is the contact dialog the row tap opened; the item click passes the
        // position as both position and id.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView actions = dialog.findViewById(R.id.component_list);
        actions.performItemClick(null, position, position);
        // Dismissed so that no dialog from this action is still open during the next one.
        dialog.dismiss();
        idle();
    }

    @Test
    public void contactDialogActionsFireTheirIntents() {
        // Main id "1" with every sub id "1"; its first row is the contact whose final_id is "1".
        FinalContentActivity mirpur = contacts("1", "1", "1", "1", "1", "1");
        tapRow(mirpur.recyclerView, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Station Officer Mirpur 10", ((TextView) dialog.findViewById(R.id.Title_Menu)).getText().toString());
        assertEquals(8, ((ListView) dialog.findViewById(R.id.component_list)).getAdapter().getCount());
        dialog.dismiss();
        // Taps 2 to 4 open the dialog too; the 5th shows the interstitial instead.
        for (int i = 2; i <= 5; i++) {
            tapRow(mirpur.recyclerView, 0);
            // A new dialog means the tap opened one; at i = 5 the latest dialog is still the one
            // from the fourth tap.
            assertEquals(i < 5, ShadowDialog.getLatestDialog() != dialog);
            dialog = ShadowDialog.getLatestDialog();
            dialog.dismiss();
        }
        assertEquals(0, mirpur.clickCount);

        // Action positions: 0 dials the mobile, 1 the telephone, 2 texts the mobile, 3 sends
        // e-mail to one address, 4 inserts a contact, 5 shares a text, and 6 and 7 both open
        // MoreApplicationActivity.
        tapAction(mirpur, 0);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel: 01700000001", call.getDataString());
        tapAction(mirpur, 1);
        assertEquals("tel: 0200000001", shadowOf(app).getNextStartedActivity().getDataString());
        tapAction(mirpur, 2);
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:01700000001", sms.getDataString());
        tapAction(mirpur, 3);
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
        tapAction(mirpur, 4);
        Intent save = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, save.getAction());
        assertEquals("Station Officer Mirpur 10", save.getStringExtra(ContactsContract.Intents.Insert.NAME));
        tapAction(mirpur, 5);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the share intent, whose text begins with the name, mobile and
        // telephone lines.
        String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Name: Station Officer Mirpur 10\nMob: 01700000001\nTel: 0200000001"));
        tapAction(mirpur, 6);
        assertEquals(MoreApplicationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        tapAction(mirpur, 7);
        assertEquals(MoreApplicationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyNumberOrAddressShowsNotFound() {
        FinalContentActivity lalkhan = contacts("1", "2");
        // Sorted by final_manual_id: Agrabad (1) then Lalkhan Bazar (2), which has no telephone or e-mail.
        lalkhan.recyclerView.rows.getChildAt(1).performClick();
        idle();
        ListView actions = ShadowDialog.getLatestDialog().findViewById(R.id.component_list);
        // Positions 1 and 3 are the telephone and e-mail actions; each shows a toast and starts
        // nothing.
        actions.performItemClick(null, 1, 1);
        assertEquals("Telephone Number Not Found", ShadowToast.getTextOfLatestToast());
        actions.performItemClick(null, 3, 3);
        assertEquals("E-Mail Address Not Found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void heartAddsAndRemovesAFavourite() {
        FinalContentActivity mirpur = contacts("1", "1", "1", "1", "1", "1");
        AdDatabase db = AdDatabase.getInstance(app);
        // The heart on row 0 marks final_id "1" in AdDatabase and adds a row to FavoriteDatabase;
        // its column 19 holds "Main", the MAIN_TITLE that contacts() passed.
        mirpur.recyclerView.rows.getChildAt(0).findViewById(R.id.favorite).performClick();
        assertTrue(db.isFavorite("1"));
        Cursor favorites = FavoriteDatabase.getInstance(app).getFavorites("");
        assertEquals(1, favorites.getCount());
        favorites.moveToFirst();
        assertEquals("Main", favorites.getString(19));
        // The list is rebuilt on the change, so the heart is looked up again.
        mirpur.recyclerView.rows.getChildAt(0).findViewById(R.id.favorite).performClick();
        assertFalse(db.isFavorite("1"));
        assertEquals(0, FavoriteDatabase.getInstance(app).getFavorites("").getCount());
        // The second click clears both stores and sets the item's favorite field back to "0".
        assertEquals("0", ((ContentItem) mirpur.items.get(0)).favorite);
    }
}
