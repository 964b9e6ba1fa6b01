/*
 * Drives the reader screens, the map host and its search fragment, the image slideshow and the
 * promotion click listeners under Robolectric against a sample content database, checking what
 * they show and what they write back. Each test starts from a freshly built database file with the
 * database singletons cleared, AsyncTask bodies run at once on the calling thread, and idle()
 * drains the main looper so queued UI work is done before asserting. Readers are opened through
 * intents carrying an ACTIVITY mode and an empty FILTER_DATA, and their WebView content is read
 * from the last loadDataWithBaseURL call. The slideshow test serves a real PNG from a local HTTP
 * server.
 */
package da.fire.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import garteto.AdDatabase;
import garteto.FavoriteDatabase;
import garteto.AppSettings;
import garteto.RateDialogClickListener;
import garteto.StoreLinkClickListener;
import kotlin.collections.Full_Screen_Image;
import kotlin.collections.MainActivity;
import kotlin.collections.Search_Fragment_Main;
import kotlin.sequences.AboutAppsActivity;
import kotlin.sequences.ContentDisplayActivity;
import kotlin.sequences.SingleContentDisplayActivity;

/** The reader screens, the map host and its fragment, the slideshow and the promotion listeners. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * Set in setUp; used to reach the database singletons and system services.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clearing the singletons makes getInstance open the freshly built database instead of one
        // kept from an earlier test.
        AdDatabase.instance = null;
        FavoriteDatabase.instance = null;
        TestData.installDatabase(app);
        ((AppSettings) app).setDatabaseReady(true);
        // Running AsyncTask bodies synchronously lets the database loads finish inside setup(), so
        // only looper idling remains before each assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String page(android.webkit.WebView view) {
        // Returns the HTML handed to the view's most recent loadDataWithBaseURL call.
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    private static Intent reader(Class<?> screen, String mode) {
        // Every test passes an empty FILTER_DATA; the mode string picks which list the screen
        // pages through.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("ACTIVITY", mode).putExtra("FILTER_DATA", "");
    }

    @Test
    public void readerPagesTheSearchListAndTogglesTheFavourite() {
        ContentDisplayActivity reader = Robolectric.buildActivity(ContentDisplayActivity.class,
                reader(ContentDisplayActivity.class, "SEARCH_ALL1").putExtra("CURRENT_POSITION", 1)).setup().get();
        idle();
        assertEquals("2", reader.countView.getText().toString());
        assertEquals("68", reader.totalCountView.getText().toString());
        assertEquals("Fire Stations", reader.toolbar.getTitle().toString());
        assertTrue(page(reader.contentView).contains("Duty Officer Mirpur 10"));

        reader.nextButton.performClick();
        assertTrue(page(reader.contentView).contains("Station Officer Kafrul"));
        // From the second row the first press back reaches row 1; the counter still at 1 after the
        // second press shows it did not go below the first row.
        reader.previousButton.performClick();
        reader.previousButton.performClick();
        assertEquals("1", reader.countView.getText().toString());
        // Presses at the first item stay there; the eighth press (ads_click_count 5 + 3) shows the
        // interstitial instead of moving.
        for (int i = 0; i < 4; i++) {
            reader.nextButton.performClick();
        }
        assertEquals("5", reader.countView.getText().toString());
        reader.nextButton.performClick();
        assertEquals("5", reader.countView.getText().toString());
        // The press after the interstitial moves again, so the ad takes only that one press.
        reader.nextButton.performClick();
        assertEquals("6", reader.countView.getText().toString());

        // Favouriting flags row 6 in the content database and copies the row into the favourites
        // database.
        reader.favoriteButton.performClick();
        assertTrue(AdDatabase.getInstance(app).isFavorite("6"));
        Cursor favorites = FavoriteDatabase.getInstance(app).getFavorites("");
        assertEquals(1, favorites.getCount());
        favorites.moveToFirst();
        // Column 19 of the favourites row holds the list title shown in the toolbar.
        assertEquals("Fire Stations", favorites.getString(19));
        reader.favoriteButton.performClick();
        // A second press removes the row from favourites again.
        assertEquals(0, FavoriteDatabase.getInstance(app).getFavorites("").getCount());
    }

    @Test
    public void readerOnFavouritesOnlyReflagsTheEntry() {
        ContentDisplayActivity first = Robolectric.buildActivity(ContentDisplayActivity.class,
                reader(ContentDisplayActivity.class, "SEARCH_ALL1")).setup().get();
        idle();
        // Marks the first row so the FAVORITE mode has exactly one entry to show.
        first.favoriteButton.performClick();

        ContentDisplayActivity reader = Robolectric.buildActivity(ContentDisplayActivity.class,
                reader(ContentDisplayActivity.class, "FAVORITE")).setup().get();
        idle();
        assertEquals("1", reader.totalCountView.getText().toString());
        // On the favourites screen the press clears the flag in the content database but keeps the
        // favourites row, whose column 18 becomes 0.
        reader.favoriteButton.performClick();
        assertFalse(AdDatabase.getInstance(app).isFavorite("1"));
        Cursor favorites = FavoriteDatabase.getInstance(app).getFavorites("");
        favorites.moveToFirst();
        assertEquals("0", favorites.getString(18));
    }

    @Test
    public void singleReaderShowsOneContactAndCopiesIt() {
        SingleContentDisplayActivity reader = Robolectric.buildActivity(SingleContentDisplayActivity.class,
                reader(SingleContentDisplayActivity.class, "SEARCH_ALL").putExtra("FINAL_ID", "4")
                        .putExtra("MAIN_TITLE", "Fire Stations")).setup().get();
        idle();
        String html = page(reader.contentWebView);
        assertTrue(html.contains("Senior Station Officer Uttara"));
        assertTrue(html.contains("( Senior Station Officer )"));
        assertTrue(html.contains("Uttara circle"));

        // The copied text puts the name on the first line, then the list title and role in
        // parentheses joined by ---.
        reader.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("Senior Station Officer Uttara\n( Fire Stations --- Senior Station Officer )"));
        reader.favoriteButton.performClick();
        assertTrue(AdDatabase.getInstance(app).isFavorite("4"));
    }

    @Test
    public void readersWithNoRowsStayPut() {
        ContentDisplayActivity reader = Robolectric.buildActivity(ContentDisplayActivity.class,
                reader(ContentDisplayActivity.class, "FAVORITE")).setup().get();
        idle();
        // With no favourites the buttons must neither move nor fail, so the position stays 0.
        reader.nextButton.performClick();
        reader.favoriteButton.performClick();
        assertEquals(0, reader.currentPosition);
        SingleContentDisplayActivity single = Robolectric.buildActivity(SingleContentDisplayActivity.class,
                reader(SingleContentDisplayActivity.class, "SEARCH_ALL").putExtra("FINAL_ID", "999")).setup().get();
        idle();
        single.nextButton.performClick();
        assertEquals(0, single.currentIndex);
    }

    @Test
    public void mapHostHandsTheNearestStationSearchToTheMapApp() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity host = controller.get();
        Search_Fragment_Main search = (Search_Fragment_Main) host.getActivityFragmentManager().findFragmentById(R.id.mainFragment);
        // With both providers off no fix can be had, which drives the search down the settings
        // path below.
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        // The nearest-station button first asks for fine location.
        host.findViewById(R.id.searchNearest).performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);
        // The host forwards permission results to the fragment; a denial only sets the status
        // text.
        host.onRequestPermissionsResult(Search_Fragment_Main.LOCATION_PERMISSION_REQUEST,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.location_needed), search.statusView.getText().toString());

        // The grant is also recorded in the shadow application, so the fragment's later permission
        // checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        host.onRequestPermissionsResult(Search_Fragment_Main.LOCATION_PERMISSION_REQUEST,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        // With permission but no provider enabled, the fragment opens the location source settings
        // for a result.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(host).getNextStartedActivityForResult().intent.getAction());
        // Coming back from settings with providers still off sets the location_off status.
        host.onActivityResult(Search_Fragment_Main.LOCATION_SETTINGS_REQUEST, 0, null);
        assertEquals(app.getString(R.string.location_off), search.statusView.getText().toString());

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.5);
        here.setLongitude(90.25);
        // The simulated GPS fix is what the fragment finds when settings return with GPS now
        // enabled.
        shadowOf(locations).simulateLocation(here);
        host.onActivityResult(Search_Fragment_Main.LOCATION_SETTINGS_REQUEST, 0, null);
        // The map intent carries latitude and longitude and a URL-encoded search for fire
        // stations.
        assertEquals("geo:23.5,90.25?q=fire%20station", shadowOf(host).getNextStartedActivity().getData().toString());

        host.onBackPressed();
        assertTrue(host.isFinishing());
    }

    @Test
    public void slideshowLoadsTheUrlsOnItsTimerAndOnSwipes() throws Exception {
        // The served image is 5 by 3, so its width tells it apart from the placeholder.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(5, 3, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 takes any free port; the handler sends the same PNG for every path.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Intent intent = new Intent(app, Full_Screen_Image.class)
                    .putExtra("imageUrl", new String[]{base + "a.png", base + "b.png", base + "c.png"});
            ActivityController<Full_Screen_Image> controller = Robolectric.buildActivity(Full_Screen_Image.class, intent).setup();
            Full_Screen_Image slides = controller.get();
            idle();
            // Index 1 right after setup shows the slideshow has already moved on once.
            assertEquals(1, slides.currentIndex);
            // The download finishes off the main thread, so the loop waits up to 150 times 20 ms,
            // about three seconds, idling the looper each round so the loaded image can be posted.
            for (int i = 0; i < 150 && shownWidth(slides) != 5; i++) {
                Thread.sleep(20);
                idle();
            }
            assertEquals(5, shownWidth(slides));
            // The view's tag records the URL of the image now shown.
            assertEquals(base + "b.png", slides.imageView.getTag());

            // Without slideshow_seconds the slides change every two seconds (the first ran during setup).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1850));
            // At 1850 ms after setup the next change has not come; 300 ms more, 2150 ms in total,
            // passes the two-second mark and moves to index 2.
            assertEquals(1, slides.currentIndex);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertEquals(2, slides.currentIndex);

            // A right-to-left swipe moves forward and wraps from the last of three slides to 0;
            // the opposite swipe wraps back from 0 to 2.
            swipe(slides, 400, 40);
            assertEquals(0, slides.currentIndex);
            swipe(slides, 40, 400);
            assertEquals(2, slides.currentIndex);

            // After destroy the timer no longer fires: ten more idle seconds leave the index at 2.
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertEquals(2, slides.currentIndex);
        } finally {
            // The server is stopped even when an assertion above fails.
            server.stop(0);
        }
    }

    // Width of the bitmap on screen (the placeholder is 8 wide, the served image 5).
    private static int shownWidth(Full_Screen_Image slides) {
        return ((BitmapDrawable) slides.imageView.getDrawable()).getBitmap().getWidth();
    }

    private static void swipe(Full_Screen_Image slides, float fromX, float toX) {
        // All three events share one down time and come 20 ms apart, with the move at the
        // midpoint, so the view sees one horizontal drag along y 100.
        long downTime = SystemClock.uptimeMillis();
        slides.imageView.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        slides.imageView.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        slides.imageView.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 40, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void promotionClicksOpenTheAppByLinkTypeAndResetTheCounter() {
        AboutAppsActivity screen = Robolectric.buildActivity(AboutAppsActivity.class).setup().get();
        // The listeners read the cursor's current row, so it is positioned before each listener is
        // built.
        Cursor apps = AdDatabase.getInstance(app).queryMoreApps();
        AlertDialog dialog = new AlertDialog.Builder(screen).setMessage("promo").show();

        apps.moveToPosition(1);
        // Row 1 is a store link: it opens a market details URI and dismisses the dialog.
        new StoreLinkClickListener(screen, apps, dialog).onClick(null);
        assertEquals("market://details?id=org.example.rescueguide", shadowOf(screen).getNextStartedActivity().getData().toString());
        assertFalse(dialog.isShowing());

        // Once Chrome is installed, the web link in row 2 is opened in that package.
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        shadowOf(app.getPackageManager()).installPackage(chrome);
        apps.moveToPosition(2);
        new StoreLinkClickListener(screen, apps, dialog).onClick(null);
        Intent tab = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals("https://example.org/safety-tips", tab.getData().toString());

        // The rate listener runs on the home screen, whose "counter" preferences hold the count it
        // resets.
        kotlin.sequences.MainActivity home = Robolectric.buildActivity(kotlin.sequences.MainActivity.class).setup().get();
        SharedPreferences counter = home.getSharedPreferences("counter", 0);
        counter.edit().putInt("counter", 9).commit();
        AlertDialog rate = new AlertDialog.Builder(home).setMessage("rate").show();
        apps.moveToPosition(0);
        // Row 0 opens a publisher search, writes 0 to the counter through the passed editor and
        // dismisses the dialog.
        new RateDialogClickListener(home, apps, counter.edit(), rate).onClick(null);
        assertEquals("market://search?q=pub:Example Publisher", shadowOf(home).getNextStartedActivity().getData().toString());
        assertEquals(0, counter.getInt("counter", -1));
        assertFalse(rate.isShowing());
    }
}
