/*
 * Shows a paged flat list of AppRecord rows from AdDatabase.queryFinalData, filtered by a
 * lowercased query, with native ads from Facebook or AdMob mixed in. LoadInitialTask reads the
 * first page into items and attaches a new SearchResultAdapter. On a non-search load it starts
 * fetching ads; on a search load it places ads that are already loaded. A scroll listener starts
 * LoadMoreTask when the last loaded row comes into view and advances offset by pageSize. That task
 * collects the page and its ads in pageItems and appends them to the adapter's list. offset,
 * adCount, query, items and pageItems are reset together when a search is submitted or the search
 * view closes.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import da.fire.service.R;

import java.util.ArrayList;

import garteto.AdDatabase;
import garteto.AdInserter;
import garteto.FavoriteDatabase;
import garteto.AdmobNativeListener;
import garteto.AppRecord;
import garteto.BannerFragment;
import garteto.SearchAllInfoFbAdsListener;
import garteto.FbNativeAdListener;
import garteto.SearchResultAdapter;
import garteto.FragmentManager;

public class SearchAllActivity2 extends BaseActivity implements SearchResultAdapter.ItemClickListener, SearchResultAdapter.FavoriteClickListener, SearchView.OnQueryTextListener {
    public RecyclerView recyclerView;
    public SearchResultAdapter adapter;
    public ProgressBar progressBar;
    public AdDatabase dbHelper;
    public FavoriteDatabase favoriteDatabase;
    public androidx.fragment.app.BackStackRecord fragmentTransaction;
    public ArrayList<Object> items = new ArrayList<>();
    public SearchView searchView;
    public String query = "";
    /**
     * offset is the first row of the latest requested page and pageSize is set to 50 before each
     * load; adCount counts ad rows placed so far, which the scroll listener adds back when
     * matching adapter positions to rows.
     */
    public int offset = 0, pageSize = 50, adCount = 0;
    /**
     * Holds the next page and its ads; cleared before each LoadMoreTask because that task appends
     * to it.
     */
    public ArrayList<Object> pageItems = new ArrayList<>();
    public int pendingAdSlot = 0;
    /**
     * Filled with AdMob native ads through AdmobNativeListener and cleared at the start of each ad
     * load.
     */
    public ArrayList admobNativeAds = new ArrayList();
    public String fbPlacementId, admobPlacementId;
    public NativeAdsManager fbAdsManager;
    public ArrayList<NativeAd> fbNativeAds = new ArrayList<>();
    /**
     * "FB", "ADMOB" or empty; chosen once in onCreate, with Facebook taking priority when both are
     * enabled.
     */
    public String adNetwork = "";
    /**
     * Kept so LoadMoreTask can tell through isLoading whether the AdMob request has finished.
     */
    public AdLoader admobLoader;
    // Row taps counted towards the interstitial.
    public int clickCount;

    /**
     * With five rows or fewer, one ad is appended at the end. Otherwise the loop visits positions
     * 5, 11, 17 and so on, five results plus the ad just placed, while j stays within the list.
     * The next-ad index wraps to 0 once it reaches the number of loaded ads, so ads repeat in
     * order, and each pass adds one to adCount.
     */
    public static void fillWithFbAds(SearchAllActivity2 sa) {
        // Stops any fling before positions shift under the inserted ads.
        sa.recyclerView.stopScroll();
        if (sa.fbNativeAds.size() > 0) {
            if (sa.items.size() <= 5) {
                sa.items.add(sa.items.size(), sa.fbNativeAds.get(0));
                sa.adCount++;
            } else {
                // Place a native ad after every fifth result, cycling through the loaded ads
                int j = 5, adIndex = 0;
                while (j <= sa.items.size()) {
                    adIndex = AdInserter.insert(sa.fbNativeAds, adIndex, sa.items, j, adIndex, 1);
                    if (adIndex == sa.fbNativeAds.size())
                        adIndex = 0;
                    sa.adCount++;
                    j += 6;
                }
            }
            // A full refresh is used because ads may be inserted at several positions.
            sa.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same placement as the Facebook variant, but exactly five rows take the loop branch, where 5
     * < 5 fails, so no ad is placed; the strict loop test also leaves no ad at the very end.
     */
    public static void fillWithAdmobAds(SearchAllActivity2 sa) {
        sa.recyclerView.stopScroll();
        if (sa.admobNativeAds.size() > 0) {
            if (sa.items.size() < 5) {
                sa.items.add(sa.items.size(), sa.admobNativeAds.get(0));
                sa.adCount++;
            } else {
                int j = 5, adIndex = 0;
                while (j < sa.items.size()) {
                    adIndex = AdInserter.insert(sa.admobNativeAds, adIndex, sa.items, j, adIndex, 1);
                    if (adIndex == sa.admobNativeAds.size())
                        adIndex = 0;
                    sa.adCount++;
                    j += 6;
                }
            }
            sa.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Drops the previous AdMob ads and requests new ones for admobPlacementId; each ad arrives
     * through AdmobNativeListener, and the loader is kept in admobLoader.
     */
    public static void loadAdmobAds(SearchAllActivity2 sa) {
        sa.admobNativeAds.clear();
        sa.admobLoader = new AdLoader.Builder(sa, sa.admobPlacementId).forNativeAd(new AdmobNativeListener(sa)).build();
        sa.admobLoader.loadAd(new AdRequest.Builder().build());
    }

    @SuppressLint("StaticFieldLeak")
    public final class LoadInitialTask extends AsyncTask<String, Void, Boolean> {
        public String searchAction = "";
        // Rows read in the background; onPostExecute moves them into items
        public ArrayList<Object> rows = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showLoading();
            if (query.equals("")) {
                pageSize = 50;
            } else {
                pageSize = 50;
            }
        }

        @Override
        public Boolean doInBackground(String... params) {
            searchAction = params[0];
            boolean itemCreated;
            // Reads at most pageSize rows starting at offset; columns 0 to 20 go into the
            // AppRecord constructor in order.
            Cursor details = dbHelper.queryFinalData(offset, pageSize, query);
            if (details.getCount() > 0) {
                itemCreated = true;
                details.moveToFirst();
                do {
                    AppRecord appRecord = new AppRecord(details.getString(0), details.getString(1), details.getString(2), details.getString(3), details.getString(4), details.getString(5), details.getString(6), details.getString(7), details.getString(8), details.getString(9), details.getString(10), details.getString(11), details.getString(12), details.getString(13), details.getString(14), details.getString(15), details.getString(16), details.getString(17), details.getString(18), details.getString(19), details.getString(20));
                    rows.add(appRecord);
                } while (details.moveToNext());
            } else {
                // False only when the page is empty.
                itemCreated = false;
            }
            details.close();
            return itemCreated;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Runs on the UI thread; rows is empty on the false path, so items is unchanged there.
            items.addAll(rows);
            if (result) {
                // A non-search load (first open or search view closed) starts fetching ads to be
                // placed later, while a submitted search reuses the ads already held.
                if (!searchAction.equals("SEARCH")) {
                    if (isAdsEnabled()) {
                        if (adNetwork.equals("FB")) {
                            // One ad for every five results, capped at 10 and at least 1: 50 rows
                            // ask for 10, 23 rows for 4 and 3 rows for 1.
                            int totalIds = items.size() / 5;
                            if (totalIds >= 10)
                                totalIds = 10;
                            else if (totalIds == 0)
                                totalIds = 1;
                            fbNativeAds.clear();
                            // One ad is loaded as a single NativeAd without media caching; several
                            // are requested in one batch through NativeAdsManager.
                            if (totalIds == 1) {
                                NativeAd nativeAd = new NativeAd(SearchAllActivity2.this, fbPlacementId);
                                FbNativeAdListener listenerN = new FbNativeAdListener(SearchAllActivity2.this);
                                NativeAdBase.NativeLoadAdConfig adConfig = nativeAd.buildLoadAdConfig().withAdListener(listenerN).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE).build();
                                nativeAd.loadAd(adConfig);
                            } else {
                                fbAdsManager = new NativeAdsManager(SearchAllActivity2.this, fbPlacementId, totalIds);
                                fbAdsManager.setListener(new SearchAllInfoFbAdsListener(SearchAllActivity2.this));
                                fbAdsManager.loadAds();
                            }
                        } else if (adNetwork.equals("ADMOB"))
                            loadAdmobAds(SearchAllActivity2.this);
                    }
                } else if (adNetwork.equals("FB")) {
                    fillWithFbAds(SearchAllActivity2.this);
                } else if (adNetwork.equals("ADMOB")) {
                    fillWithAdmobAds(SearchAllActivity2.this);
                }
                // A new adapter is built over items on every successful load.
                adapter = new SearchResultAdapter(SearchAllActivity2.this, items, SearchAllActivity2.this, SearchAllActivity2.this, t.getLanguage());
                recyclerView.setAdapter(adapter);
            } else {
                // The previous adapter stays attached over the emptied items list.
                Toast.makeText(t, "Sorry! No data found.", Toast.LENGTH_SHORT).show();
            }
            hideLoading();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @SuppressLint("StaticFieldLeak")
    public final class LoadMoreTask extends AsyncTask<String, Void, Boolean> {
        // Rows read in the background; onPostExecute moves them into pageItems
        public ArrayList<Object> rows = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows only the footer progress bar instead of the full loading state, so the rows
            // already shown stay usable.
            progressBar.setVisibility(View.VISIBLE);
            pageSize = 50;
        }

        @Override
        public Boolean doInBackground(String... params) {
            Cursor details = dbHelper.queryFinalData(offset, pageSize, query);
            if (details.getCount() > 0) {
                details.moveToFirst();
                do {
                    AppRecord appRecord = new AppRecord(details.getString(0), details.getString(1), details.getString(2), details.getString(3), details.getString(4), details.getString(5), details.getString(6), details.getString(7), details.getString(8), details.getString(9), details.getString(10), details.getString(11), details.getString(12), details.getString(13), details.getString(14), details.getString(15), details.getString(16), details.getString(17), details.getString(18), details.getString(19), details.getString(20));
                    rows.add(appRecord);
                } while (details.moveToNext());
            }
            details.close();
            // Always true, so an empty page still reaches onPostExecute and the progress bar is
            // hidden.
            return true;
        }

        @Override
        public void onPostExecute(Boolean o) {
            super.onPostExecute(o);
            pageItems.addAll(rows);
            if (adNetwork.equals("FB")) {
                // Facebook ads are placed only once the batch manager exists and reports its ads
                // loaded.
                if (fbAdsManager != null && fbAdsManager.isLoaded()) {
                    recyclerView.stopScroll();
                    if (fbNativeAds.size() > 0) {
                        if (pageItems.size() <= 5) {
                            pageItems.add(pageItems.size(), fbNativeAds.get(0));
                            adCount++;
                        } else {
                            int j = 5, adIndex = 0;
                            // Same every-sixth-slot placement as fillWithFbAds, counted within
                            // this page; adIndex restarts at 0, so each page starts with the first
                            // loaded ad.
                            while (j <= pageItems.size()) {
                                adIndex = AdInserter.insert(fbNativeAds, adIndex, pageItems, j, adIndex, 1);
                                if (adIndex == fbNativeAds.size())
                                    adIndex = 0;
                                adCount++;
                                j += 6;
                            }
                        }
                    }
                }
            } else if (adNetwork.equals("ADMOB")) {
                // AdMob ads are placed only when a loader exists and its request has finished.
                if (admobLoader != null && !admobLoader.isLoading()) {
                    recyclerView.stopScroll();
                    if (admobNativeAds.size() > 0) {
                        if (pageItems.size() < 5) {
                            pageItems.add(pageItems.size(), admobNativeAds.get(0));
                            adCount++;
                        } else {
                            int j = 5, adIndex = 0;
                            while (j < pageItems.size()) {
                                adIndex = AdInserter.insert(admobNativeAds, adIndex, pageItems, j, adIndex, 1);
                                if (adIndex == admobNativeAds.size())
                                    adIndex = 0;
                                adCount++;
                                j += 6;
                            }
                        }
                    }
                }
            }
            // Appends the page to the adapter's own items field rather than to the activity's
            // items list.
            adapter.items.addAll(pageItems);
            adapter.notifyDataSetChanged();
            // INVISIBLE hides the bar but keeps its layout space, so rows do not shift.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all2);
        LinearLayout llView = (LinearLayout) findViewById(R.id.llView);
        llView.setBackgroundColor(getResources().getColor(Integer.parseInt(t.getBackgroundColor())));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.search_all));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
        dbHelper = AdDatabase.getInstance(this);
        dbHelper.open();
        favoriteDatabase = FavoriteDatabase.getInstance(this);
        favoriteDatabase.open();
        // Placement ids are read before any load starts, because LoadInitialTask uses them to
        // request ads.
        admobPlacementId = dbHelper.getAdmobNative();
        fbPlacementId = dbHelper.getFbNative();
        progressBar = (ProgressBar) findViewById(R.id.progress);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The thread-pool executor lets this task run alongside other tasks instead of waiting on
        // AsyncTask's serial default.
        if (t.isDatabaseReady())
            new LoadInitialTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Load the next page once the last row (results plus inserted ads) is visible
                int lastItemPosition = BaseActivity.getLastVisiblePosition(recyclerView);
                // Loading more fires when the last visible position is the final loaded row. With
                // offset 0, pageSize 50 and 10 ads that is position 59; offset then becomes 50,
                // and the next page is requested at position 99 plus the ad count at that time.
                int nextStartIndex = offset + pageSize;
                if (lastItemPosition == adCount + nextStartIndex - 1) {
                    offset = nextStartIndex;
                    // Cleared here because LoadMoreTask appends to pageItems.
                    pageItems.clear();
                    new LoadMoreTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
                }
            }
        });
        // Read before loadInterstitialAd runs below.
        fbInterstitial = dbHelper.getFbInterstitial();
        if (dbHelper.isFbEnabled())
            adNetwork = "FB";
        else if (dbHelper.isAdmobEnabled())
            adNetwork = "ADMOB";
        // Adds the banner fragment into adViewLayout and loads the interstitial, as the grouped
        // search screen does.
        if (isAdsEnabled()) {
            LinearLayout adViewLayout = (LinearLayout) findViewById(R.id.adViewLayout);
            adViewLayout.removeAllViews();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            fragmentTransaction = new androidx.fragment.app.BackStackRecord(supportFragmentManager);
            BannerFragment newFragment = new BannerFragment();
            fragmentTransaction.doAddOp(R.id.adViewLayout, newFragment, null, 1);
            fragmentTransaction.commit();
            loadInterstitialAd();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sub_category, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(true);
        ImageView searchGoBtn = (ImageView) searchView.findViewById(R.id.search_go_btn);
        searchGoBtn.setImageResource(R.drawable.ic_search);
        searchView.setIconifiedByDefault(true);
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View arg0) {
            }

            @Override
            public void onViewDetachedFromWindow(View arg0) {
                // offset and adCount are reset with items so the scroll threshold matches the new
                // list; the empty action makes the reload fetch fresh ads.
                offset = 0;
                adCount = 0;
                query = "";
                recyclerView.removeAllViews();
                items.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                pageItems.clear();
                new LoadInitialTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
            }
        });
        return true;
    }

    @Override
    public boolean onQueryTextChange(String formText) {
        // Returning true consumes each keystroke, so only a submit reloads the list.
        return true;
    }

    @Override
    public void onQueryTextSubmit(String searchText) {
        // Paging restarts at row 0 with no ads counted; the "SEARCH" action places already-loaded
        // ads instead of requesting new ones.
        offset = 0;
        adCount = 0;
        // Lowercasing means "Maps" and "maps" send the same query.
        query = searchText.toLowerCase();
        recyclerView.removeAllViews();
        items.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        pageItems.clear();
        new LoadInitialTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "SEARCH");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
