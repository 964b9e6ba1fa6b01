/*
 * Runs the content database through its life: first-run download and unpacking from the server
 * that TestData starts, resuming a partial archive, failure on a bad archive, the offline path,
 * update and delete from the home menu dialogs, the background refresh of API answers, paged
 * queries and favourites. Unlike the screen tests, the async tasks here run on their own threads,
 * so waitFor polls a condition while idling the main looper. setUp resets the two database
 * singletons and starts the server before each test. Tests that need data already present call
 * installedDatabase, and those that open the menu dialogs first wait in settledHome.
 */
package da.fire.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import garteto.AdDatabase;
import garteto.FavoriteDatabase;
import garteto.ApiResponse;
import garteto.AppItem;
import garteto.AppSettings;
import garteto.ContentItem;
import garteto.ServiceFactory;
import kotlin.sequences.MainActivity;
import kotlin.sequences.MainActivity2;

/** The content database: download, unpack, update, delete, favourites, and the API stand-in. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class DatabaseTest {
    /**
     * The application; settings() casts it to AppSettings to read the ready flag.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        AdDatabase.instance = null;
        FavoriteDatabase.instance = null;
        TestData.startServer();
        TestData.databaseFile(context);
    }

    /**
     * Up to 400 rounds of a 50 ms sleep and a main-looper idle, about 20 seconds, stopping as soon
     * as the condition holds; the sleep lets background threads progress and the idle runs what
     * they post back. The final check puts the latest toast into the failure message.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out, last toast: " + ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }

    private AppSettings settings() {
        return (AppSettings) context.getApplicationContext();
    }

    /**
     * Installs the sample data and opens the database so the test can query and change it
     * directly.
     */
    private AdDatabase installedDatabase() throws Exception {
        TestData.installDatabase(context);
        AdDatabase db = AdDatabase.getInstance(context);
        db.open();
        return db;
    }

    /** A home screen that has finished its first load and its background API refresh. */
    private MainActivity settledHome() throws InterruptedException {
        // Waits for both the list adapter and a finished background task, so the refresh's writes
        // cannot overlap with what the test does next.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> home.resultsAdapter != null && home.activeTask != null
                && home.activeTask.getStatus() == AsyncTask.Status.FINISHED);
        return home;
    }

    @Test
    public void firstRunOnlineDownloadsUnpacksAndShowsCategories() throws Exception {
        // Online first run: the ready flag is set once the archive is unpacked, then the home
        // starts a new MainActivity.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> settings().isDatabaseReady());
        assertEquals("Database Download Successful.", ShadowToast.getTextOfLatestToast());
        Intent restart = shadowOf(first).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        // Built with the restart intent, the new home lists the three main categories.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        waitFor(() -> home.resultsAdapter != null);
        assertEquals(3, home.resultsAdapter.results.size());
    }

    @Test
    public void interruptedDownloadResumesWhereItStopped() throws Exception {
        byte[] start;
        try (InputStream in = new URL(context.getString(R.string.api_base_url) + "database.zip").openStream()) {
            // The first 1000 bytes of the served archive, saved as database.zip, act as a download
            // cut off part way.
            start = in.readNBytes(1000);
        }
        Files.write(context.getDatabasePath("database.zip").toPath(), start);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> settings().isDatabaseReady());
        assertEquals(3, AdDatabase.getInstance(context).database.rawQuery("SELECT * FROM main_category", null).getCount());
        // The archive file is removed once its contents are unpacked.
        assertFalse(context.getDatabasePath("database.zip").exists());
    }

    @Test
    public void staleArchiveStartsAfreshWhenTheServerIgnoresTheRange() throws Exception {
        byte[] zip;
        try (InputStream in = new URL(context.getString(R.string.api_base_url) + "database.zip").openStream()) {
            zip = in.readAllBytes();
        }
        // A server that ignores the range request and always sends the whole archive
        HttpServer whole = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Port 0 lets the system pick a free port; every request gets status 200 and the whole
        // archive.
        whole.createContext("/", x -> {
            x.sendResponseHeaders(200, zip.length);
            x.getResponseBody().write(zip);
            x.close();
        });
        whole.start();
        Files.write(context.getDatabasePath("database.zip").toPath(), Arrays.copyOf(zip, 1000));
        // Offline, so the home does not start its own download from the API stand-in
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Run directly with the download URL and the "DOWNLOAD" mode; the 1000 bytes already on
        // disk must not spoil the result, which still has three categories.
        home.new DatabaseDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new String[]{"http://127.0.0.1:" + whole.getAddress().getPort() + "/database.zip", "DOWNLOAD"});
        waitFor(() -> settings().isDatabaseReady());
        whole.stop(0);
        assertEquals(3, AdDatabase.getInstance(context).database.rawQuery("SELECT * FROM main_category", null).getCount());
    }

    @Test
    public void corruptArchiveIsReportedAsAFailure() throws Exception {
        for (Class<? extends Activity> home : List.of(MainActivity.class, MainActivity2.class)) {
            // 1000 zero bytes are not a readable archive; the toast record is reset each round so
            // the wait cannot match the previous round's toast.
            Files.write(context.getDatabasePath("database.zip").toPath(), new byte[1000]);
            ShadowToast.reset();
            Robolectric.buildActivity(home).setup();
            waitFor(() -> ShadowToast.showedToast("Something went wrong, Please try again."));
            assertFalse(settings().isDatabaseReady());
        }
    }

    @Test
    public void flatHomeFirstRunDownloadsTheDatabase() throws Exception {
        Robolectric.buildActivity(MainActivity2.class).setup();
        waitFor(() -> settings().isDatabaseReady());
        assertEquals("Database Download Successful.", ShadowToast.getTextOfLatestToast());
        // The flat home's download leaves 68 final_data rows, all fitting the 100 asked for.
        assertEquals(68, AdDatabase.getInstance(context).queryFinalData(0, 100, "").getCount());
    }

    @Test
    public void firstRunOfflineShowsTheDownloadButtonAndTheNoInternetDialog() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the home skips the download and shows the button, toast and
        // dialog at once, so nothing needs waiting for.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(View.VISIBLE, home.downloadButton.getVisibility());
        assertEquals("Please check your Internet connection.", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The close button both dismisses the dialog and finishes the home.
        dialog.findViewById(R.id.Close_App).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
        assertFalse(settings().isDatabaseReady());
    }

    @Test
    public void updateDownloadsAgainAndKeepsFavorites() throws Exception {
        AdDatabase db = installedDatabase();
        // Favourite state is set in both stores and the title of final_id "1" is changed, so the
        // update can be seen replacing the data while keeping favourites.
        db.setFavorite("1", "5");
        db.database.execSQL("UPDATE final_data SET final_title = ? WHERE final_id = ?", new Object[]{"stale", "1"});
        FavoriteDatabase favorites = FavoriteDatabase.getInstance(context);
        favorites.open();
        favorites.addFavorite(new ContentItem("5", "t", "tb", "d", "h", "hb", ""), "Fire Stations", "ফায়ার স্টেশন");
        MainActivity home = settledHome();

        home.showUpdateDatabaseDialog();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted before waiting for the update's toast.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> ShadowToast.showedToast("Database Update Successful."));

        // Fetched again after the update instead of reusing db; column 8 holds the restored title,
        // "5", saved in the favourites database, is marked again, and "6", never saved, is not.
        AdDatabase fresh = AdDatabase.getInstance(context);
        Cursor row = fresh.getFinalDataById("1");
        row.moveToFirst();
        assertEquals("Station Officer Mirpur 10", row.getString(8));
        assertTrue(fresh.isFavorite("5"));
        assertFalse(fresh.isFavorite("6"));
    }

    @Test
    public void deleteRemovesTheDatabaseAndDownloadsItAgain() throws Exception {
        // Removing one of the three main categories makes the count of three after the fresh
        // download show that the data was replaced.
        installedDatabase().database.execSQL("DELETE FROM main_category WHERE main_id = ?", new Object[]{"3"});
        MainActivity home = settledHome();

        home.showDeleteDatabaseDialog();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("Database deleted"));
        waitFor(() -> ShadowToast.showedToast("Database Download Successful."));
        assertEquals(3, AdDatabase.getInstance(context).database.rawQuery("SELECT * FROM main_category", null).getCount());
    }

    @Test
    public void newerDatabaseOnTheServerPromptsForTheUpdate() throws Exception {
        // Setting the local db_version_name to "0" makes the server's version count as newer.
        installedDatabase().database.execSQL("UPDATE update_menu SET db_version_name = ?", new Object[]{"0"});
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for a dialog that has the BtnYes view, since the latest dialog may first be
        // another one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.BtnYes) != null);

        ShadowDialog.getLatestDialog().findViewById(R.id.BtnYes).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update Database", shadowOf(confirm).getTitle().toString());
    }

    @Test
    public void backgroundRefreshStoresTheApiAnswers() throws Exception {
        AdDatabase db = installedDatabase();
        // The ad id, developer name and more_apps rows are made stale first, so the values read
        // afterwards can only come from the refresh.
        db.database.execSQL("UPDATE ad_unit SET fb_native = ?", new Object[]{"old"});
        db.database.execSQL("UPDATE more_info SET developer_name = ?", new Object[]{"old"});
        db.database.execSQL("DELETE FROM more_apps");
        settledHome();

        assertEquals("fb-native-id", db.getFbNative());
        assertEquals("Example Publisher", db.getDeveloperName());
        Cursor apps = db.queryMoreApps();
        assertEquals(3, apps.getCount());
        apps.moveToFirst();
        assertTrue(apps.getString(4).startsWith("iVBOR"));
    }

    @Test
    public void apiAnswersOnlyTheRightKey() throws Exception {
        // call.call() runs the request on this thread; a wrong key gets status "false" and no
        // data.
        ApiResponse refused = ServiceFactory.getInstance().create().getAppInfo("wrong-key").call.call();
        assertEquals("false", refused.getStatus());
        assertTrue(refused.getData().isEmpty());

        ApiResponse answer = ServiceFactory.getInstance().create()
                .getAppInfo(context.getString(R.string.api_key)).call.call();
        assertEquals("true", answer.getStatus());
        assertTrue(((AppItem) answer.getData().get(0)).getDownloadUrl().endsWith("/database.zip"));
    }

    @Test
    public void contactListsPageByFiftyAndSearchStaysInTheList() throws Exception {
        AdDatabase db = installedDatabase();
        // Main category 2 with every sub "1" has 60 contacts: 50 from offset 0 and 10 from offset
        // 50. "Kafrul" finds nothing there but finds one under main 1 with last sub "2", so search
        // stays within the chosen level.
        assertEquals(50, db.queryFinalDataBySubs("2", "1", "1", "1", "1", "1", 0, 50, "").getCount());
        assertEquals(10, db.queryFinalDataBySubs("2", "1", "1", "1", "1", "1", 50, 50, "").getCount());
        assertEquals(0, db.queryFinalDataBySubs("2", "1", "1", "1", "1", "1", 0, 50, "Kafrul").getCount());
        assertEquals(1, db.queryFinalDataBySubs("1", "1", "1", "1", "1", "2", 0, 50, "Kafrul").getCount());
    }

    @Test
    public void favoritesListGroupsByCategoryAndFilters() {
        FavoriteDatabase favorites = FavoriteDatabase.getInstance(context);
        favorites.open();
        ContentItem hq = new ContentItem("101", "HQ Officer 1", "", "", "", "", "");
        hq.mainId = "2";
        ContentItem station = new ContentItem("3", "Station Officer Kafrul", "", "", "", "", "");
        station.mainId = "1";
        favorites.addFavorite(hq, "Headquarters", "");
        favorites.addFavorite(station, "Fire Stations", "");

        // The station, added second, comes first with "Fire Stations" in column 19, so the listing
        // does not follow insertion order; the filter finds only the Kafrul row, and removing id
        // "3" leaves one row.
        Cursor all = favorites.getFavorites("");
        all.moveToFirst();
        assertEquals("3", all.getString(0));
        assertEquals("Fire Stations", all.getString(19));
        assertEquals(1, favorites.getFavorites("Kafrul").getCount());
        favorites.removeFavorite("3");
        assertEquals(1, favorites.getFavorites("").getCount());
    }
}
