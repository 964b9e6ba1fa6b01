/*
 * Runs the home screens against a sample database and the test server, sets the network status
 * columns of the ad_unit row, and checks where native, interstitial and banner ads end up. The app
 * reads that row through its own connection while the helpers here write it through a separate
 * one. A screen's background API refresh overwrites the row, so tests that need their own values
 * wait for that refresh with startRefreshed and then set the columns again. All waiting goes
 * through await, which idles the main looper and sleeps so background loads can finish.
 */
package da.fire.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.unity3d.services.banners.BannerView;

import garteto.AdDatabase;
import garteto.AppSettings;
import garteto.BannerFragment;
import garteto.SearchResult;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.sequences.FinalContentActivity;
import kotlin.sequences.MainActivity;
import kotlin.sequences.MainActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The ads of the home screens: which networks the ad_unit row asks, and where their ads go. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Path of the installed sample database, shared by the SQL helpers.
     */
    private File db;

    @Before
    public void setUp() throws Exception {
        AppSettings app = (AppSettings) RuntimeEnvironment.getApplication();
        // Clearing the cached database instance makes each test open the freshly installed file
        // instead of the one from the previous test.
        AdDatabase.instance = null;
        db = TestData.installDatabase(app);
        TestData.startServer();
        // Marked ready only after the file and the server are in place, so screens started next
        // can use both.
        app.setDatabaseReady(true);
    }

    /** Runs SQL on the sample database file (the app sees it through its own connection). */
    private void sql(String statement, Object... args) {
        SQLiteDatabase database = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        database.execSQL(statement, args);
        database.close();
    }

    /**
     * Writes the five status columns of every row in the order admob, fb, startApp, ironSource,
     * unity; these tests use "1" for on and "0" for off.
     */
    private void networks(String admob, String fb, String startApp, String ironSource, String unity) {
        sql("UPDATE ad_unit SET admob_status=?, fb_status=?, startapp_status=?, ironsource_status=?, unity_status=?",
                admob, fb, startApp, ironSource, unity);
    }

    /** Lets the main looper and the background loads run until the condition holds (or ~10 s pass). */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of 25 ms; the final idle runs whatever the last sleep let in before the
        // condition is read once more.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private String query(String sql) {
        // Returns the first column of the first row, so the query must return at least one row.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = database.rawQuery(sql, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        } finally {
            database.close();
        }
    }

    /**
     * Starts a screen and waits until its background API refresh has written the server's ad_unit
     * row, so that a test can set the row for the code that reads it later.
     */
    private <T extends Activity> T startRefreshed(Class<T> screen) throws InterruptedException {
        // The marker is written first, so a changed extra_10 can only mean the refresh has stored
        // the server's row.
        sql("UPDATE ad_unit SET extra_10=?", "before-refresh");
        T activity = start(screen);
        assertTrue(await(() -> !"before-refresh".equals(query("SELECT extra_10 FROM ad_unit"))));
        return activity;
    }

    private static BannerFragment banner(MainActivity home) {
        return (BannerFragment) home.getSupportFragmentManager().findFragmentById(R.id.adViewLayout);
    }

    @Test
    public void fbNativeAdsGoEverySixthCategoryRow() throws Exception {
        // Inserts categories 4 to 12, nine more on top of the three in the sample data, for twelve
        // in all.
        for (int id = 4; id <= 12; id++) {
            sql("INSERT INTO main_category VALUES (?, ?, ?, ?, '', ?, '', '')", id, id, "Category " + id, "Category " + id, "Category " + id);
        }
        networks("0", "1", "0", "0", "0");
        MainActivity home = start(MainActivity.class);

        // 12 categories ask the ads manager for two ads; they land at rows 5 and 11.
        assertTrue(await(() -> home.items.size() == 14));
        // With twelve categories and two ads the list holds 14 rows; rows 5 and 11 are native ads
        // and every other row is a search result.
        for (int i = 0; i < home.items.size(); i++) {
            boolean adRow = i == 5 || i == 11;
            assertEquals("row " + i, adRow, home.items.get(i) instanceof com.facebook.ads.NativeAd);
            assertEquals("row " + i, !adRow, home.items.get(i) instanceof SearchResult);
        }
        assertEquals(2, home.fbAds.size());
        assertEquals("1", home.searchAdFlag);
    }

    @Test
    public void exitDialogShowsTheFbNativeAdOfTheList() throws Exception {
        networks("0", "1", "0", "0", "0");
        MainActivity home = start(MainActivity.class);
        // Three categories: one single ad, put after the last row.
        assertTrue(await(() -> home.items.size() == 4));
        assertTrue(home.items.get(3) instanceof com.facebook.ads.NativeAd);

        // The exit dialog shows the list's first native ad and hides the plain message; the ad's
        // registered view is the container's only child.
        home.showExitDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup container = dialog.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.msg).getVisibility());
        assertEquals(1, container.getChildCount());
        assertEquals(container.getChildAt(0), home.fbAds.get(0).registeredView);
    }

    @Test
    public void admobNativeAdsJoinTheFlatHomeListAndItsExitDialog() throws Exception {
        networks("1", "0", "0", "0", "0");
        MainActivity2 home = start(MainActivity2.class);

        // The first page of 50 contacts gets the one loaded ad at every sixth row (9 times) once
        // the loader has nothing pending.
        assertTrue(await(() -> "1".equals(home.adShownFlag)));
        // 50 contacts plus 9 ads make 59 rows; ads sit where i % 6 == 5, rows 5, 11 and so on up
        // to 53, which is nine positions.
        assertEquals(59, home.items.size());
        for (int i = 0; i < home.items.size(); i++) {
            assertEquals("row " + i, i % 6 == 5, home.items.get(i) instanceof com.google.android.gms.ads.nativead.NativeAd);
        }
        assertEquals(9, home.adCount);

        home.showExitDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup placeholder = dialog.findViewById(R.id.fl_adplaceholder);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        // The exit dialog puts a NativeAdView holding the first loaded ad into the placeholder.
        NativeAdView adView = (NativeAdView) placeholder.getChildAt(0);
        assertEquals(home.admobAds.get(0), adView.nativeAd);
    }

    @Test
    public void interstitialShowsOnEveryNthCategoryTap() throws Exception {
        networks("0", "1", "0", "0", "0");
        MainActivity home = startRefreshed(MainActivity.class);
        assertTrue(await(() -> home.interstitialAd != null && home.interstitialAd.isAdLoaded()));
        com.facebook.ads.InterstitialAd loaded = home.interstitialAd;
        // The refresh rewrote the row after start, so the fb status is set again before the taps
        // read it.
        networks("0", "1", "0", "0", "0");
        // The tap interval comes from the database; taps 1 to interval - 1 must each open the
        // category screen.
        int interval = home.databaseHelper.getAdsClickCount();

        for (int tap = 1; tap < interval; tap++) {
            home.openItem("2", "Headquarters");
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(FinalContentActivity.class.getName(), opened.getComponent().getClassName());
        }
        assertEquals(0, loaded.shownCount);

        // The Nth tap shows the interstitial instead of opening the category, and a new one loads.
        home.openItem("2", "Headquarters");
        // At the Nth tap no activity starts, the loaded ad counts one show, and a different
        // interstitial takes its place.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(1, loaded.shownCount);
        assertTrue(home.interstitialAd != loaded);
    }

    @Test
    public void ownBannerShowsWhenEveryNetworkIsOff() throws Exception {
        MainActivity home = startRefreshed(MainActivity.class);
        networks("0", "0", "0", "0", "0");
        // developer_status "1" lets the own banner show once every network column is off; its
        // title must be one of the sample apps.
        sql("UPDATE more_info SET developer_status=?", "1");
        banner(home).loadBanner();

        assertTrue(await(() -> home.findViewById(R.id.Own_Banner).getVisibility() == View.VISIBLE));
        String title = ((TextView) home.findViewById(R.id.BannerTitle)).getText().toString();
        List<String> apps = Arrays.asList("Example Publisher", "Rescue Guide", "Safety Tips");
        assertTrue(title, apps.contains(title));
    }

    @Test
    public void bannerComesFromTheFirstNetworkThatIsOn() throws Exception {
        MainActivity home = startRefreshed(MainActivity.class);
        // With both ironSource and unity on, the container must end with exactly one ironSource
        // layout and the own banner must stay hidden.
        networks("0", "0", "0", "1", "1");
        sql("UPDATE more_info SET developer_status=?", "1");
        banner(home).loadBanner();

        ViewGroup container = home.findViewById(R.id.ad_view_container);
        assertTrue(await(() -> container.getChildCount() == 1 && container.getVisibility() == View.VISIBLE));
        assertTrue(container.getChildAt(0) instanceof IronSourceBannerLayout);
        assertTrue(home.findViewById(R.id.Own_Banner).getVisibility() != View.VISIBLE);
    }

    @Test
    public void failedBannerEndsTheWaterfallWhenTheOwnBannerIsOff() throws Exception {
        MainActivity home = startRefreshed(MainActivity.class);
        networks("0", "0", "0", "0", "1");
        sql("UPDATE more_info SET developer_status=?", "0");
        banner(home).loadBanner();
        BannerView unity = banner(home).unityBannerView;
        // Fires the unity failure by hand: with no other network on and the own banner off,
        // nothing replaces the fragment's unity view.
        unity.listener.onBannerFailedToLoad(unity, null);
        assertSame(unity, banner(home).unityBannerView);
    }

    @Test
    public void exitDialogShowsThePreloadedStartAppAd() throws Exception {
        networks("0", "0", "1", "0", "0");
        MainActivity home = startRefreshed(MainActivity.class);
        assertTrue(await(() -> home.startAppAds != null && home.startAppAds.size() == 1));
        // The refresh has already rewritten the row, so the start-app status is set again before
        // the dialog reads it.
        networks("0", "0", "1", "0", "0");

        home.showExitDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the start-app template instead of the confirm view, and the current ad
        // has registered that template as its view.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.startapp_native_template).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ExitConfirm).getVisibility());
        assertEquals(dialog.findViewById(R.id.startapp_native_template), home.currentStartAppAd.registeredView);
    }
}
