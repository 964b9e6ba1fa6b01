/*
 * Drives the app's screens under Robolectric against the sample database, checking list contents,
 * dialogs, the intents started and the preferences saved. Before each test, setUp clears both
 * database singletons, installs the sample data, marks the database ready and makes AsyncTask work
 * run inline. Each screen is opened through start, which runs the activity lifecycle and then
 * advances the main looper so posted work completes. Tests that change favourites or settings do
 * it with clicks, then read the database, the preferences or a newly opened screen to see the
 * stored effect.
 */
package da.fire.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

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
import garteto.ColorPickerDialog;
import garteto.ThemePickerDialog;
import kotlin.sequences.AboutAppsActivity;
import kotlin.sequences.FavoriteActivity;
import kotlin.sequences.MoreApplicationActivity;
import kotlin.sequences.SearchAllActivity;
import kotlin.sequences.SearchAllActivity2;
import kotlin.sequences.SettingActivity;

/** Favourites, search all, search all info, more apps, about and settings on the sample database. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    private Application app;
    private AppSettings settings;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The application object itself serves as AppSettings, so settings and app are the same
        // instance seen through two types.
        settings = (AppSettings) app;
        // Both static instances are cleared before the sample data is installed, so the first
        // getInstance call in a test starts from null.
        AdDatabase.instance = null;
        FavoriteDatabase.instance = null;
        TestData.installDatabase(app);
        settings.setDatabaseReady(true);
        // Background work of AsyncTasks runs on the calling thread, so its results are in place
        // once the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void idle() {
        // Advancing the main looper by 1.1 seconds runs everything due in that time, including
        // tasks posted with delays of up to a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static <T extends Activity> T start(Class<T> screen) {
        // setup() carries the activity through create, start and resume before the looper is
        // idled.
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    private static View row(RecyclerView list, int index) {
        return list.rows.getChildAt(index);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Intent nextStarted() {
        // Each call removes the intent it returns, so successive calls walk the started intents in
        // order.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void heartedContactsShowInFavouritesGroupedAndLeaveWhenUnhearted() {
        SearchAllActivity2 all = start(SearchAllActivity2.class);
        // Row 0 is a fire-station contact, row 7 the first headquarters contact.
        row(all.recyclerView, 0).findViewById(R.id.favorite).performClick();
        // Rows 0 and 7 lie in different groups, so the favourites screen later shows two groups.
        row(all.recyclerView, 7).findViewById(R.id.favorite).performClick();
        assertTrue(AdDatabase.getInstance(app).isFavorite("1"));

        FavoriteActivity favorites = start(FavoriteActivity.class);
        RecyclerView list = favorites.recyclerView;
        // Two group headers, each followed by its one child: group, child, group, child.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Fire Stations", text(row(list, 0), R.id.groupTitle));
        assertEquals("Station Officer Mirpur 10", text(row(list, 1), R.id.childTitle));
        assertEquals("Headquarters", text(row(list, 2), R.id.groupTitle));

        favorites.toggleButton.performClick();
        // Collapsing hides both children and leaves the two headers. Clicking the second header,
        // at row 1, then expands only that group, giving 3 items.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Expand All", favorites.toggleButton.getText().toString());
        row(list, 1).performClick();
        assertEquals(3, list.getAdapter().getItemCount());

        favorites.onQueryTextChange("hq officer");
        idle();
        // The filter keeps only the Headquarters header and its one matching child.
        assertEquals(2, favorites.recyclerView.getAdapter().getItemCount());
        assertEquals("Headquarters", text(row(list, 0), R.id.groupTitle));

        // A row opens the contact dialog; its heart removes the contact and its empty group.
        row(list, 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("HQ Officer 1", ((TextView) dialog.findViewById(R.id.Title_Menu)).getText().toString());
        assertEquals(8, ((ListView) dialog.findViewById(R.id.component_list)).getAdapter().getCount());
        row(list, 1).findViewById(R.id.favorite).performClick();
        // The group's only child was removed, so its header goes too and the list is empty. The
        // contact is gone from both AdDatabase and FavoriteDatabase.
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(AdDatabase.getInstance(app).isFavorite("101"));
        assertEquals(0, FavoriteDatabase.getInstance(app).getFavorites("hq officer").getCount());
    }

    @Test
    public void favouritesWithNoneSayEmptyAndTheToggleWaits() {
        FavoriteActivity favorites = start(FavoriteActivity.class);
        assertEquals(View.VISIBLE, favorites.emptyView.getVisibility());
        assertEquals("Sorry! No Data found.", ShadowToast.getTextOfLatestToast());
        // This click has no assertion after it; the test passes as long as toggling with nothing
        // loaded does not throw.
        favorites.toggleButton.performClick();
    }

    @Test
    public void searchAllGroupsEveryContactAndSearchExpandsTheMatches() {
        SearchAllActivity search = start(SearchAllActivity.class);
        RecyclerView list = search.recyclerView;
        // The screen opens with the three group headers collapsed.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Training Institute", text(row(list, 2), R.id.groupTitle));

        search.onQueryTextSubmit("Kafrul");
        idle();
        // Submitting a query expands the matching group: its header plus the one matching child.
        // The child shows the phone line in finalDemo, while finalData stays hidden.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Station Officer Kafrul", text(row(list, 1), R.id.childTitle));
        assertEquals("Mob : 01700000003", text(row(list, 1), R.id.finalDemo));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.finalData).getVisibility());

        search.toggleButton.performClick();
        // Toggling collapses the expanded group back to its header alone.
        assertEquals(1, list.getAdapter().getItemCount());

        search.onQueryTextSubmit("no such words");
        idle();
        assertEquals("Sorry! No Data found.", ShadowToast.getTextOfLatestToast());
        // A query with no match shows the no-data toast and empties the list.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void searchAllInfoPagesByFiftyAndSearchesOnSubmit() {
        SearchAllActivity2 all = start(SearchAllActivity2.class);
        RecyclerView list = all.recyclerView;
        // Only the first page of 50 rows loads when the screen opens.
        assertEquals(50, list.getAdapter().getItemCount());
        assertEquals("Fire Stations", text(row(list, 0), R.id.mainTitle));

        // Measuring and laying out give the list a real size. Without this the rows view would
        // have height 0, and the scroll below could not reach the end that triggers the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollTo(0, list.rows.getHeight());
        idle();
        // Reaching the end loads the remaining 18 rows, for 68 in all, and offset moves to 50,
        // where the page just loaded begins.
        assertEquals(68, list.getAdapter().getItemCount());
        assertEquals(50, all.offset);

        all.onQueryTextSubmit("Lalkhan");
        idle();
        assertEquals(1, all.recyclerView.getAdapter().getItemCount());
        // The single match hides finalExtra and shows its header and description; clicking it
        // opens a dialog titled with the contact's full name.
        assertEquals(View.GONE, row(all.recyclerView, 0).findViewById(R.id.finalExtra).getVisibility());
        // The English header and the description of a row show.
        View lalkhan = row(all.recyclerView, 0);
        assertEquals("Station Officer", text(lalkhan, R.id.finalHeader));
        assertEquals(View.VISIBLE, lalkhan.findViewById(R.id.finalHeader).getVisibility());
        assertEquals(View.VISIBLE, lalkhan.findViewById(R.id.finalDescription).getVisibility());
        row(all.recyclerView, 0).performClick();
        TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.Title_Menu);
        assertEquals("Station Officer Lalkhan Bazar", name.getText().toString());
    }

    @Test
    public void searchAllInfoPlacesTheNativeAdsOfTheNetworkThatIsOn() {
        AdDatabase.getInstance(app).open();
        // Every ad unit is switched to the Facebook network before the screen opens, so its first
        // load places that network's native ads.
        AdDatabase.getInstance(app).database.execSQL("UPDATE ad_unit SET fb_status = '1'");
        SearchAllActivity2 fb = start(SearchAllActivity2.class);
        // Ten ads for the fifty rows: one after every five rows, the tenth at the end.
        assertEquals(60, fb.items.size());
        // Indices 5 and 11 hold ads: each ad takes the slot after five rows, so one ad sits in
        // every block of six items.
        assertTrue(fb.items.get(5) instanceof com.facebook.ads.NativeAd);
        assertTrue(fb.items.get(11) instanceof com.facebook.ads.NativeAd);
        assertEquals(60, fb.recyclerView.getAdapter().getItemCount());
        // Closing the search view reloads with its ads; scrolling to the end still loads the next page.
        fb.onCreateOptionsMenu(new PopupMenu(fb, fb.recyclerView).getMenu());
        LinearLayout root = fb.findViewById(R.id.llView);
        root.addView(fb.searchView);
        root.removeView(fb.searchView);
        idle();
        fb.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        fb.recyclerView.layout(0, 0, 480, 800);
        fb.recyclerView.scrollTo(0, fb.recyclerView.rows.getHeight());
        idle();
        // The scroll to the end still leaves offset at 50, the start of the page that loaded.
        assertEquals(50, fb.offset);

        // With Facebook off and AdMob on, the same slot holds an AdMob native ad, and the adapter
        // count still matches the item list.
        AdDatabase.getInstance(app).database.execSQL("UPDATE ad_unit SET fb_status = '0', admob_status = '1'");
        SearchAllActivity2 admob = start(SearchAllActivity2.class);
        assertTrue(admob.items.get(5) instanceof com.google.android.gms.ads.nativead.NativeAd);
        assertEquals(admob.items.size(), admob.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void moreAppsOpensEachLinkType() {
        MoreApplicationActivity more = start(MoreApplicationActivity.class);
        RecyclerView list = more.recyclerView;
        // The three rows are each a different kind of link, and each click starts a view intent
        // whose data is that row's URI.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Rescue Guide", text(row(list, 1), R.id.appTitle));
        assertEquals("First aid and rescue guide", text(row(list, 1), R.id.appDescription));

        row(list, 0).performClick();
        // The first row opens a store search by publisher, the second a store details page by
        // package, and the third a plain web address.
        assertEquals("market://search?q=pub:Example Publisher", nextStarted().getData().toString());
        row(list, 1).performClick();
        assertEquals("market://details?id=org.example.rescueguide", nextStarted().getData().toString());
        row(list, 2).performClick();
        assertEquals("https://example.org/safety-tips", nextStarted().getData().toString());
    }

    @Test
    public void aboutRowsOpenTheirTargets() {
        AboutAppsActivity about = start(AboutAppsActivity.class);
        assertEquals("Example Publisher", about.developerDescription.getText().toString());
        assertEquals("Version : 1.0, Version Code : 1", about.buildVersionDescription.getText().toString());

        about.findViewById(R.id.Rate_Layout).performClick();
        // The rate row opens the store page for this app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=da.fire.service", nextStarted().getData().toString());
        about.findViewById(R.id.Email_Layout).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The email row starts a chooser wrapping an intent whose data holds the contact address.
        assertEquals("contact@apps.example", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getSchemeSpecificPart());
        about.findViewById(R.id.More_Layout).performClick();
        // The more-apps row starts MoreApplicationActivity by class, while the description text
        // starts a dial intent.
        assertEquals(MoreApplicationActivity.class.getName(), nextStarted().getComponent().getClassName());
        about.aboutDescription.performClick();
        assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());

        about.findViewById(R.id.About_Image).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The OK button inside the about dialog dismisses it.
        dialog.findViewById(R.id.buttonOk).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingsSaveEachChoiceAndResetClearsThem() {
        SettingActivity screen = start(SettingActivity.class);
        SharedPreferences prefs = app.getSharedPreferences("PREF", 0);

        screen.bgColorButton.performClick();
        ColorPickerDialog colors = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        colors.swatches.getChildAt(2).performClick();
        // Colour choices are saved as the colour resource id written as a string, not as the
        // colour value. Picking a swatch also closes the dialog.
        assertEquals(String.valueOf(R.color.colorPrimaryRed), prefs.getString("BG_COLOR", ""));
        assertFalse(colors.isShowing());
        screen.textColorButton.performClick();
        ((ColorPickerDialog) ShadowDialog.getLatestDialog()).swatches.getChildAt(9).performClick();
        assertEquals(String.valueOf(R.color.black), settings.getTextColor());
        screen.themeButton.performClick();
        ((ThemePickerDialog) ShadowDialog.getLatestDialog()).swatches.getChildAt(3).performClick();
        // Picking a theme saves the style id and also sets the header colour to match it.
        assertEquals(String.valueOf(R.style.AppTheme_Blue), prefs.getString("APP_THEME", ""));
        assertEquals(String.valueOf(R.color.colorPrimaryBlue), settings.getHeaderColor());

        SeekBar font = screen.fontSizeSeekBar;
        font.setProgress(12);
        // The listener saves on onStopTrackingTouch, which the test calls by hand because
        // setProgress alone does not end a touch. Progress 12 is saved and shown as 22.
        shadowOf(font).getOnSeekBarChangeListener().onStopTrackingTouch(font);
        assertEquals(22, prefs.getInt("FONT_SIZE", 0));
        assertEquals("22", screen.fontSizeText.getText().toString());
        screen.gridTypeButton.setChecked(true);
        // Checking the grid-type button switches the language to BANGLA.
        assertEquals("BANGLA", settings.getLanguage());

        // A screen opened now reads the new choices.
        SearchAllActivity search = start(SearchAllActivity.class);
        // A screen opened afterwards reads the saved choices: the red background, Bangla group
        // titles, black text, and a 22 sp size. The size is checked by dividing pixels by
        // scaledDensity.
        assertEquals(0xFFC62828, ((ColorDrawable) search.findViewById(R.id.llView).getBackground()).getColor());
        TextView group = row(search.recyclerView, 0).findViewById(R.id.groupTitle);
        assertEquals("ফায়ার স্টেশন", group.getText().toString());
        assertEquals(0xFF000000, group.getCurrentTextColor());
        assertEquals(22f, group.getTextSize() / app.getResources().getDisplayMetrics().scaledDensity, 0.01f);

        screen.findViewById(R.id.resetSetting).performClick();
        idle();
        // Reset removes the saved colour and returns the font size to 16, the item view type to
        // ENGLISH, and the list/grid choice to list.
        assertFalse(prefs.contains("BG_COLOR"));
        assertEquals(16, settings.getFontSize());
        assertEquals("ENGLISH", settings.getItemViewType());
        assertTrue(screen.listTypeButton.isChecked());

        screen.findViewById(R.id.ClearCaches).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the clear-cache dialog clears the application's user data, which the
        // ActivityManager shadow records.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        assertTrue(shadowOf(manager).isApplicationUserDataCleared());
    }
}
