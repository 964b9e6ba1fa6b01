/*
 * Shows one level of a nested category browser whose rows come from a local database, mixes native
 * ads into the list and lets the user filter it with a search box. onCreate reads the parent ids
 * from the intent, picks an ad provider and starts a DataLoadTask. The task queries rows off the
 * main thread, then on the main thread appends them to the shared items list, requests or inserts
 * ads, builds a new adapter over items and loads the more-apps entries. Typing in the search box
 * waits one second, clears items and runs the task in "SEARCH" mode; closing the search box
 * reloads the full list. A row tap goes through openNextScreen, which either shows an interstitial
 * or opens the next level or the final content screen with all parent ids passed on.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

import da.fire.service.R;
import garteto.AdDatabase;
import garteto.AdInserter;
import garteto.AdMobNativeAdListener;
import garteto.BannerFragment;
import garteto.CategoryItem;
import garteto.SubCategory4FbAdListener;
import garteto.SubCategory4FbAdsListener;
import garteto.FragmentManager;
import garteto.Level4Adapter;
import garteto.ContentItem;

public class SubCategoryActivity4 extends BaseActivity implements Level4Adapter.ItemClickListener, Level4Adapter.ItemLongClickListener, SearchView.OnQueryTextListener {

    public RecyclerView recyclerView;
    /**
     * Holds content rows and ad objects side by side, which is why the element type is Object; the
     * adapter is built over this same list.
     */
    public ArrayList<Object> items = new ArrayList<>();

    public AdDatabase database;

    /**
     * Parent ids and titles start empty and are overwritten from the intent extras in onCreate.
     */
    public String mainId = "";
    public String mainTitle = "";
    public String title = "";
    public String subId = "";
    public String subId2 = "";
    public String subId3 = "";
    /**
     * Lower-cased filter text passed to the level-4 query; an empty value loads the unfiltered
     * list.
     */
    public String searchQuery = "";

    public SearchView searchView;
    public CountDownTimer searchTimer;

    public Level4Adapter adapter;
    public ArrayList<CategoryItem> moreApps = new ArrayList<>();

    //ads
    public int clickCount = 0;
    public String adMobUnitId;

    public ArrayList admobAds = new ArrayList();
    public com.google.android.gms.ads.AdLoader adLoader;

    public ArrayList<NativeAd> fbAds = new ArrayList<>();
    public String fbPlacementId;
    public NativeAdsManager nativeAdsManager;
    public androidx.fragment.app.BackStackRecord fragmentTransaction;

    /**
     * "FB" or "ADMOB" once onCreate has checked the database flags; left empty when neither is
     * enabled, so no ads are requested or inserted.
     */
    public String adProvider = "";

    @SuppressLint("StaticFieldLeak")
    public final class DataLoadTask extends AsyncTask<String, Void, Boolean> {

        /**
         * Either "SEARCH" or the empty string; onPostExecute uses it to choose between inserting
         * ads already loaded and requesting new ones.
         */
        public String mode = "";
        // Filled off the main thread; onPostExecute moves the rows into items.
        public ArrayList<Object> rows = new ArrayList<>();

        @Override
        public final Boolean doInBackground(String... strings) {
            // Rows go to the task's own list, which onPostExecute appends to the shared list, never
            // clearing it. Every caller that reloads clears items before starting a task.
            this.mode = strings[0];
            // Filters by all three parent ids plus the current search text.
            Cursor cursor = database.querySubCategory4(mainId, subId, subId2, subId3, searchQuery);
            Boolean result;
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    String id = cursor.getString(0);
                    cursor.getString(1);
                    cursor.getString(2);
                    cursor.getString(3);
                    cursor.getString(4);
                    cursor.getString(5);
                    // Column 0 is the row id and columns 6 to 11 go into the ContentItem, in that
                    // order.
                    String column6 = cursor.getString(6);
                    String column7 = cursor.getString(7);
                    String column8 = cursor.getString(8);
                    String column9 = cursor.getString(9);
                    String column10 = cursor.getString(10);
                    String column11 = cursor.getString(11);
                    ContentItem item = new ContentItem(id, column6, column7, column8, column9, column10, column11);
                    rows.add(item);
                } while (cursor.moveToNext());
                result = Boolean.TRUE;
            } else {
                // An empty cursor leaves rows empty and makes onPostExecute show the no-data toast
                // instead of building an adapter.
                result = Boolean.FALSE;
            }

            cursor.close();
            return result;
        }

        @Override
        public final void onPostExecute(final Boolean success) {
            super.onPostExecute(success);
            items.addAll(rows);

            if (success) {
                // A search reuses whatever ads the last full load left in fbAds or admobAds, so it
                // adds no ad requests.
                if (mode.equals("SEARCH")) {
                    if (adProvider.equals("FB")) {
                        insertFbAds(SubCategoryActivity4.this);
                    } else if (adProvider.equals("ADMOB")) {
                        insertAdMobAds(SubCategoryActivity4.this);
                    }
                } else {
                    if (isAdsEnabled()) {
                        if (adProvider.equals("FB")) {
                            // One ad for every five rows, capped at ten and never below one: 23
                            // rows give 4 and use NativeAdsManager, 3 rows give 0, raised to 1,
                            // which takes the single NativeAd path, and 60 rows give 12, cut to
                            // 10.
                            int fbAdCount = items.size() / 5;

                            if (fbAdCount >= 10) {
                                fbAdCount = 10;
                            } else {
                                if (fbAdCount == 0) {
                                    fbAdCount = 1;
                                }
                            }

                            // Drops ads from an earlier load so a reload starts from an empty ad
                            // list.
                            fbAds.clear();

                            if (fbAdCount == 1) {
                                NativeAd ad = new NativeAd(SubCategoryActivity4.this, fbPlacementId);
                                final SubCategory4FbAdListener listener = new SubCategory4FbAdListener(SubCategoryActivity4.this);
                                ad.loadAd(
                                        ad.buildLoadAdConfig()
                                                .withAdListener(listener)
                                                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE)
                                                .build());
                            } else {
                                nativeAdsManager = new NativeAdsManager(SubCategoryActivity4.this, fbPlacementId, fbAdCount);
                                nativeAdsManager.setListener(new SubCategory4FbAdsListener(SubCategoryActivity4.this));
                                nativeAdsManager.loadAds();
                            }
                        } else if (adProvider.equals("ADMOB")) {
                            loadAdmobAds(SubCategoryActivity4.this);
                        }
                    }
                }

                // A new adapter is made on every successful load, so each reload or search
                // replaces the previous one.
                adapter = new Level4Adapter(SubCategoryActivity4.this, items, SubCategoryActivity4.this, SubCategoryActivity4.this, context.getLayoutType());
                recyclerView.setAdapter(adapter);
            } else {
                Toast.makeText(context, "Sorry! No data found.", Toast.LENGTH_SHORT).show();
            }

            // Runs on success and on failure, so the loading indicator set in onPreExecute is
            // always removed.
            hideLoading();

            if (!mode.equals("SEARCH")) {
                // The more-apps list is rebuilt from scratch on every non-search load and is left
                // alone during searches.
                moreApps.clear();

                final Cursor cursor = database.queryMoreApps();

                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        final CategoryItem item = new CategoryItem();
                        item.setId(cursor.getString(0));
                        item.setName(cursor.getString(1));
                        item.setImage(cursor.getString(2));
                        item.setColor(cursor.getString(3));
                        item.setIcon(cursor.getString(4));
                        item.setLink(cursor.getString(5));
                        item.setType(cursor.getString(6));
                        item.setStatus(cursor.getString(7));

                        moreApps.add(item);
                    } while (cursor.moveToNext());
                }
                cursor.close();

                // no adapter exists when the first load found no data
                if (adapter != null) {
                    // Replaces the adapter's own items with the more-apps entries and redraws.
                    adapter.items.clear();
                    adapter.items.addAll(moreApps);
                    adapter.refreshItems();
                }
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }
    }

    @Override
    public final void onQueryTextSubmit(final String query) {
    }

    @Override
    public final boolean onQueryTextChange(final String query) {
        // The stored text is lower-cased, but the blank check below uses the raw query; a blank
        // query still updates searchQuery but starts no search.
        searchQuery = query.toLowerCase();

        if (!query.trim().equals("")) {
            // Cancelling the pending timer means only the last keystroke within a second triggers
            // a search.
            if (searchTimer != null) {
                searchTimer.cancel();
            }

            // waits a second after the last keystroke before searching
            searchTimer = new CountDownTimer(1000, 1000) {
                @Override
                public final void onFinish() {
                    // Clears both the views and the backing list before the search, since the task
                    // only appends to items.
                    recyclerView.removeAllViews();
                    items.clear();

                    if (adapter != null) {
                        adapter.items.clear();
                        adapter.refreshItems();
                    }

                    new DataLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                            "SEARCH");
                }

                @Override
                public final void onTick(final long millisUntilFinished) {
                }
            }.start();

        }

        return true;
    }

    /**
     * Called from the adapter's click handlers with the tapped row's id and title.
     */
    public final void openNextScreen(final String id, final String title) {
        ++clickCount;

        // Every Nth click, with N read from the database, shows the interstitial ad instead of
        // navigating and restarts the count. If N is never reached, it never fires.
        if (clickCount == database.getAdsClickCount()) {
            clickCount = 0;
            showInterstitialAd();
        } else {
            // Looks for level-5 children of the tapped row with no search filter; any match sends
            // the user to the next list level.
            final Cursor cursor = database.querySubCategory5(mainId, subId, subId2, subId3, id, "");

            if (cursor.getCount() > 0) {
                final Intent intent = new Intent(this, SubCategoryActivity5.class);
                intent.putExtra("MAIN_ID", mainId);
                intent.putExtra("MAIN_TITLE", mainTitle);
                intent.putExtra("TITLE", title);
                intent.putExtra("SUB_ID", subId);
                intent.putExtra("SUB_ID_2", subId2);
                intent.putExtra("SUB_ID_3", subId3);
                intent.putExtra("SUB_ID_4", id);

                startActivity(intent);
            } else {
                // With no deeper level, the final content screen opens at its first entry, passed
                // as SUB_ID_5 "1".
                final Intent intent = new Intent(this, FinalContentActivity.class);
                intent.putExtra("MAIN_ID", mainId);
                intent.putExtra("MAIN_TITLE", mainTitle);
                intent.putExtra("TITLE", title);
                intent.putExtra("SUB_ID", subId);
                intent.putExtra("SUB_ID_2", subId2);
                intent.putExtra("SUB_ID_3", subId3);
                intent.putExtra("SUB_ID_4", id);
                intent.putExtra("SUB_ID_5", "1");

                startActivity(intent);
            }
            // Closed after startActivity on both paths; it is not reached when the interstitial
            // branch runs.
            cursor.close();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category4);

        database = AdDatabase.getInstance(this);
        database.open();

        adMobUnitId = database.getAdmobNative();
        fbPlacementId = database.getFbNative();

        LinearLayout holder = findViewById(R.id.llView);
        // The string from context.getColor() is parsed as a color resource id; a value that is not
        // a number throws NumberFormatException here.
        holder.setBackgroundColor(getResources().getColor(Integer.parseInt(context.getColor())));

        if (getIntent().getExtras() != null) {
            // With extras present, a missing key makes Bundle.getString return null, replacing the
            // empty default.
            mainId = getIntent().getExtras().getString("MAIN_ID");
            mainTitle = getIntent().getExtras().getString("MAIN_TITLE");
            title = getIntent().getExtras().getString("TITLE");
            subId = getIntent().getExtras().getString("SUB_ID");
            subId2 = getIntent().getExtras().getString("SUB_ID_2");
            subId3 = getIntent().getExtras().getString("SUB_ID_3");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));

        if (context.isDatabaseReady()) {
            // The first load runs only once the database is ready; until then the list stays empty.
            new DataLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        }

        // The provider is chosen after the first task has started, but onPostExecute runs on the
        // main thread and cannot run before onCreate returns, so it always sees the chosen
        // provider.
        fbInterstitial = database.getFbInterstitial();

        // Facebook takes precedence over AdMob when both are enabled.
        if (database.isFbEnabled()) {
            adProvider = "FB";
        } else {
            if (database.isAdmobEnabled()) {
                adProvider = "ADMOB";
            }
        }

        if (isAdsEnabled()) {
            LinearLayout adBanner = findViewById(R.id.adViewLayout);
            adBanner.removeAllViews();

            FragmentManager manager = getSupportFragmentManager();
            // adds the banner fragment to its container (op 1 = add) and commits
            fragmentTransaction = new androidx.fragment.app.BackStackRecord(manager);
            fragmentTransaction.doAddOp(R.id.adViewLayout, new BannerFragment(), null, 1);
            fragmentTransaction.commit();

            // The interstitial is loaded up front so openNextScreen can show it without waiting.
            loadInterstitialAd();
        }
    }

    /**
     * Inserts AdMob ads into items after a search, one after every five rows, cycling through the
     * loaded ads.
     */
    public static void insertAdMobAds(SubCategoryActivity4 activity) {
        int rowsPerAd = 5;
        int adIndex = 0;

        // Stops any fling so the list is not scrolling while entries are inserted under it.
        activity.recyclerView.stopScroll();

        if (activity.admobAds.size() > 0) {
            // A list shorter than five rows gets one ad, the first, appended at the end.
            if (activity.items.size() < rowsPerAd) {
                activity.items.add(activity.items.size(), activity.admobAds.get(0));
            } else {
                // Positions go 5, 11, 17, six apart to step over each inserted ad. The bound is
                // re-read each pass, so with 12 rows ads land at 5 and 11, and the loop stops at
                // 17.
                for (int i = rowsPerAd; i < activity.items.size(); i = i + rowsPerAd + 1) {
                    adIndex = AdInserter.insertNext(activity.admobAds, adIndex, activity.items, i, adIndex, 1);

                    // Wrapping the returned index back to 0 reuses the ads from the start when
                    // there are fewer ads than slots.
                    if (adIndex == activity.admobAds.size()) {
                        adIndex = 0;
                    }
                }
            }

            activity.adapter.refreshItems();
        }
    }

    /**
     * Same insertion as insertAdMobAds but with the Facebook ad list.
     */
    public static void insertFbAds(SubCategoryActivity4 activity) {
        int rowsPerAd = 5;
        int adIndex = 0;

        activity.recyclerView.stopScroll();

        if (activity.fbAds.size() > 0) {
            // Unlike the AdMob version, a list of exactly five rows also gets a single ad
            // appended.
            if (activity.items.size() <= rowsPerAd) {
                activity.items.add(activity.items.size(), activity.fbAds.get(0));
            } else {
                // The bound uses <=, so a slot that falls exactly at the end of the list is also
                // filled.
                for (int i = rowsPerAd; i <= activity.items.size(); i = i + rowsPerAd + 1) {
                    adIndex = AdInserter.insertNext(activity.fbAds, adIndex, activity.items, i, adIndex, 1);

                    if (adIndex == activity.fbAds.size()) {
                        adIndex = 0;
                    }
                }
            }

            activity.adapter.refreshItems();
        }
    }

    /**
     * Clears earlier AdMob ads before a new request; what the listener does with each native ad is
     * left to AdMobNativeAdListener.
     */
    public static void loadAdmobAds(SubCategoryActivity4 activity) {
        activity.admobAds.clear();

        activity.adLoader = new AdLoader.Builder(activity, activity.adMobUnitId)
                .forNativeAd(new AdMobNativeAdListener(activity))
                .build();
        activity.adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.sub_category, menu);

        final SearchManager manager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        final MenuItem item = menu.findItem(R.id.action_search);
        // The action view must be a SearchView from androidx.appcompat for this cast to succeed.
        searchView = (SearchView) item.getActionView();

        searchView.setSearchableInfo(manager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        // The search box starts collapsed to its icon.
        searchView.setIconifiedByDefault(true);

        // Detaching happens when the search box is closed; the handler resets the filter and
        // reloads the full list in normal mode, which also requests new ads and reloads more-apps.
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public final void onViewDetachedFromWindow(final View view) {
                searchQuery = "";
                recyclerView.removeAllViews();
                // Cleared before the reload because the task only appends to items.
                items.clear();
                if (adapter != null) {
                    adapter.refreshItems();
                }

                new DataLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
            }

            @Override
            public final void onViewAttachedToWindow(final View view) {
            }
        });

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

}
