/*
 * Shows contact rows from the local database one page at a time, filtered by the main and sub ids
 * from the launching intent and by an optional search text, with native ads mixed into the list.
 * LoadDataTask runs the first query (or a fresh search) off the main thread, starts the native ad
 * request or places ads already collected, and builds a new adapter over items. LoadNextPageTask
 * fetches the following page into pageItems when scrolling reaches the expected last row, places
 * ads in it and appends it to the adapter. offset, pageSize and adsInserted are shared by both
 * tasks and the scroll listener, and a search resets offset and adsInserted. The ad network is
 * picked once in onCreate, with FB taking precedence over ADMOB.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.View;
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
import garteto.AdmobNativeAdLoadedListener;
import garteto.BannerFragment;
import garteto.ContactItem;
import garteto.FbNativeAdListener;
import garteto.FbNativeAdsListener;
import garteto.FinalContentAdapter;
import garteto.FragmentManager;

public class FinalContentActivity extends BaseActivity implements FinalContentAdapter.ActionListener, FinalContentAdapter.ItemClickListener, SearchView.OnQueryTextListener {
    
    
    /**
     * Rows shown by the list: ContactItem objects and native ad objects mixed together, which is
     * why the element type is Object.
     */
    public ArrayList<Object> items = new ArrayList<>();

    /**
     * The ids come from the intent extras and go unchanged into every page query, and title sets
     * the toolbar text; searchQuery holds the lowercased search text and stays empty until a
     * search runs.
     */
    public String mainId = "", mainTitle = "", title = "", subId = "", subId2 = "", subId3 = "", subId4 = "", subId5 = "", searchQuery = "";
    /**
     * offset is the first row of the next query and is advanced by pageSize per page loaded by
     * scrolling. adsInserted counts the ad slots added so far, which keeps the scroll check
     * aligned with rows that are ads rather than data.
     */
    public int offset = 0, pageSize = 50, adsInserted = 0;
    public FinalContentAdapter adapter;

    public AdDatabase dbHelper;
    public FavoriteDatabase favoriteDatabase;
    public NativeAdsManager fbAdsManager;
    public String adUnitId, fbPlacementId;
    public AdLoader adLoader;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    public androidx.fragment.app.BackStackRecord fragmentTransaction;
    public SearchView searchView;
    public CountDownTimer searchTimer;

    /**
     * Scratch list for LoadNextPageTask: cleared before each run, filled in the background, then
     * merged into the adapter.
     */
    public ArrayList<Object> pageItems = new ArrayList<>();
    public int totalCount = 0;
    /**
     * Native ads collected for each network; placement takes them in order and wraps back to the
     * first.
     */
    public ArrayList admobAds =  new ArrayList();
    public ArrayList<NativeAd> fbAds =  new ArrayList<NativeAd>();
    /**
     * "FB", "ADMOB" or empty; when empty, no native ads are requested or placed.
     */
    public String adNetwork = "";
    /** Contact taps since the last interstitial (the adapter counts them). */
    public int clickCount = 0;

    /** The adapter's every Nth contact tap shows the interstitial instead of the dialog. */
    public final void onClickLimitReached() {
        showInterstitialAd();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_content);

        LinearLayout llView = findViewById(R.id.llView);
        // The string from context.getBackgroundColor is parsed as a colour resource id, so it must
        // hold a valid integer or parseInt throws.
        llView.setBackgroundColor(getResources().getColor(Integer.parseInt(context.getBackgroundColor())));

        // Without extras the ids stay empty strings; with extras, any missing key sets its field
        // to null.
        if (getIntent().getExtras() != null){
            mainId = getIntent().getExtras().getString("MAIN_ID");
            mainTitle = getIntent().getExtras().getString("MAIN_TITLE");
            title = getIntent().getExtras().getString("TITLE");
            subId = getIntent().getExtras().getString("SUB_ID");
            subId2 = getIntent().getExtras().getString("SUB_ID_2");
            subId3 = getIntent().getExtras().getString("SUB_ID_3");
            subId4 = getIntent().getExtras().getString("SUB_ID_4");
            subId5 = getIntent().getExtras().getString("SUB_ID_5");
        }

        //Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }

        //DB
        dbHelper = AdDatabase.getInstance(this);
        // Both databases are opened before any query below; the AdMob unit id and the FB placement
        // id are read from the ad database.
        dbHelper.open();

        favoriteDatabase = FavoriteDatabase.getInstance(this);
        favoriteDatabase.open();
        adUnitId = dbHelper.getAdmobNative();
        fbPlacementId = dbHelper.getFbNative();

        progressBar = findViewById(R.id.progress);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));

        fbInterstitial = dbHelper.getFbInterstitial();
        // FB is checked first, so when both networks are enabled only FB ads are used.
        if(dbHelper.isFbEnabled()) adNetwork = "FB";
        else if(dbHelper.isAdmobEnabled()) adNetwork = "ADMOB";

        // Until the database is ready no first page is loaded, and the list stays empty until a search runs.
        if (context.isDatabaseReady()){
            new LoadDataTask().execute("");
        }

        //OnScroll
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Runs on scroll state changes only. The last loaded row sits at
            // offset+pageSize+adsInserted-1: after a first page of 50 rows with 8 ads, the check
            // waits for index 57. Then offset becomes 50, and with 9 more ads the next load waits
            // for index 116.
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int lastVisibleItem = getLastVisiblePosition(recyclerView);
                if(lastVisibleItem == (offset+pageSize+adsInserted) - 1) {
                    offset += pageSize;
                    //Load More
                    pageItems.clear();
                    // pageItems is cleared first because the task appends to it rather than
                    // replacing it.
                    new LoadNextPageTask().execute("");
                }
            }
        });

        // ADS
        if(isAdsEnabled()){
            // The container is emptied before a BannerFragment is added to it through a fragment
            // transaction. The interstitial is loaded here, up front, so it is ready when
            // onClickLimitReached fires.
            LinearLayout adViewLayout = findViewById(R.id.adViewLayout);
            adViewLayout.removeAllViews();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
            fragmentTransaction.doAddOp(R.id.adViewLayout, new BannerFragment(), null, 1);
            fragmentTransaction.commit();

            loadInterstitialAd();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sub_category, menu);
        // SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // The search box reports each edit to onQueryTextChange through this activity.
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);
        return true;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onQueryTextSubmit(String s) {
    }

    @Override
    public final boolean onQueryTextChange(final String query) {
        // Debounce: each keystroke cancels the pending timer, so a search runs only after one
        // second with no further change.
        if(searchTimer != null) searchTimer.cancel();
        // Restart the search one second after the last change
        searchTimer = new CountDownTimer(1000, 1000) {

            public void onTick(long millisUntilFinished) { }

            public void onFinish() {
                // A new search starts from the first row with no ads counted. The old rows are
                // dropped before LoadDataTask fills items again with the "SEARCH" type.
                offset = 0;
                adsInserted = 0;
                searchQuery = query.toLowerCase();
                recyclerView.removeAllViews();
                items.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                new LoadDataTask().execute("SEARCH");
            }
        }.start();
        return true;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @SuppressLint("StaticFieldLeak")
    public final class LoadDataTask extends AsyncTask<String, Void, Boolean>{
        public String loadType = "";
        // Filled off the main thread; onPostExecute moves the rows into items.
        public ArrayList<Object> rows = new ArrayList<>();
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            showLoading();
            if(searchQuery.equals("")) pageSize = 50;
            else pageSize = 50;
        }

        @Override
        public final Boolean doInBackground(String... strings) {
            // strings[0] is the load type: "" for the initial load and "SEARCH" from the search
            // timer.
            loadType = strings[0];
            boolean response = false;
            // The same query serves both the initial load and a search; searchQuery narrows it,
            // and offset with pageSize selects the page.
            Cursor cursor = dbHelper.queryFinalDataBySubs(mainId, subId, subId2, subId3, subId4, subId5, offset, pageSize, searchQuery);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // Columns 0 to 18 are read by position, so the query's column order must match
                    // ContactItem's constructor.
                    ContactItem contentItem = new ContactItem(
                            cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),
                            cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14), cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getString(18)
                    );
                    rows.add(contentItem);
                } while (cursor.moveToNext());
                response = true;
            } else {
                response = false;
            }

            cursor.close();

            return response;
        }

        @Override
        public final void onPostExecute(Boolean response) {
            super.onPostExecute(response);
            // rows is empty when nothing matched, so in that case nothing is added.
            items.addAll(rows);
            if(response) {
                // A search does not request new ads; it places the ones already collected by the
                // earlier load.
                if(loadType.equals("SEARCH")){
                    if(adNetwork.equals("FB")) insertFbAds(FinalContentActivity.this);
                    else if(adNetwork.equals("ADMOB")) insertAdmobAds(FinalContentActivity.this);

                } else {
                    if (isAdsEnabled()) {
                        if(adNetwork.equals("FB")) {
                            // One ad per five rows, capped at 10 and at least 1: 50 rows ask for
                            // 10 ads, 23 rows for 4, and 3 rows for 1.
                            int numberOfAds = items.size() / 5;
                            if(numberOfAds >= 10) numberOfAds = 10;
                            else if(numberOfAds == 0) numberOfAds = 1;

                            fbAds.clear();
                            // A single ad goes through a standalone NativeAd and its listener,
                            // while more than one goes through a NativeAdsManager, which
                            // LoadNextPageTask later checks with isLoaded. The listeners receive
                            // the results after this method returns.
                            if(numberOfAds == 1){
                                NativeAdBase nativeAd = new NativeAd(FinalContentActivity.this, fbPlacementId);
                                FbNativeAdListener nativeAdListener = new FbNativeAdListener(FinalContentActivity.this);
                                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE).build());
                            } else {
                                fbAdsManager = new NativeAdsManager(FinalContentActivity.this, fbPlacementId, numberOfAds);
                                fbAdsManager.setListener(new FbNativeAdsListener(FinalContentActivity.this));
                                fbAdsManager.loadAds();
                            }


                        } else if(adNetwork.equals("ADMOB")) {
                            loadAdmobAds(FinalContentActivity.this);
                        }
                    }
                }

                // A fresh adapter replaces any earlier one, but only when the query returned rows;
                // on an empty result the previous adapter stays attached.
                adapter = new FinalContentAdapter(FinalContentActivity.this, items, FinalContentActivity.this, FinalContentActivity.this, context.getLayoutMode());
                recyclerView.setAdapter(adapter);
            } else {
                Toast.makeText(context, "Sorry! No data found.", Toast.LENGTH_SHORT).show();
            }
            
            hideLoading();
        }

    }

    @SuppressLint("StaticFieldLeak")
    public final class LoadNextPageTask extends AsyncTask<String, Void, Boolean>{

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            pageSize = 50;
        }

        @Override
        public final Boolean doInBackground(String... strings) {
            // The scroll listener has already advanced offset, so this query returns the next
            // pageSize rows.
            Cursor cursor = dbHelper.queryFinalDataBySubs(mainId, subId, subId2, subId3, subId4, subId5, offset, pageSize, searchQuery);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    ContactItem contentItem = new ContactItem(
                            cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),
                            cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14), cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getString(18)
                    );
                    pageItems.add(contentItem);
                } while (cursor.moveToNext());
            }
            cursor.close();

            // Always reports success; an empty page simply appends nothing.
            return true;
        }

        @Override
        public final void onPostExecute(Boolean response) {
            super.onPostExecute(response);
            // Insert native ads into the new page before it is appended
            if(adNetwork.equals("FB")) {
                // Later pages get FB ads only when a NativeAdsManager exists and has finished
                // loading. Scrolling is stopped before the list changes.
                if (fbAdsManager != null && fbAdsManager.isLoaded()) {
                    recyclerView.stopScroll();
                    if(fbAds.size()>0) {
                        // A page of five rows or fewer gets one ad at its end. Otherwise ads go at
                        // indexes 5, 11, 17 and so on, where the step of 6 allows for the ad
                        // placed in the previous slot. The loop bound is re-read on each pass, and
                        // adsIndex returns to 0 once it reaches the ad count, so the ads repeat.
                        if(pageItems.size() <= 5){
                            pageItems.add(pageItems.size(), fbAds.get(0));
                            adsInserted++;
                        } else {
                            int adsIndex = 0;
                            for(int index = 5; index <= pageItems.size(); index = index + 6) {
                                adsIndex = AdInserter.insertAds(fbAds, adsIndex, pageItems, index, adsIndex, 1);
                                if(adsIndex == fbAds.size()) adsIndex = 0;
                                adsInserted++;
                            }
                        }
                    }
                }
            } else if(adNetwork.equals("ADMOB")) {
                // For AdMob, the loader must exist and must have finished its request.
                if (adLoader != null && !adLoader.isLoading()) {
                    recyclerView.stopScroll();
                    if(admobAds.size()>0) {
                        if(pageItems.size() < 5){
                            pageItems.add(pageItems.size(), admobAds.get(0));
                            adsInserted++;
                        } else {
                            int adsIndex = 0;
                            for(int index = 5; index < pageItems.size(); index = index + 6) {
                                adsIndex = AdInserter.insertAds(admobAds, adsIndex, pageItems, index, adsIndex, 1);
                                if(adsIndex == admobAds.size()) adsIndex = 0;
                                adsInserted++;
                            }
                        }
                    }
                }
            }

            // Needs the adapter built by a successful LoadDataTask; the page, with its ads, is
            // appended to the adapter's own list.
            adapter.items.addAll(pageItems);
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    // Inserts a native ad after every fifth item
    public static void insertFbAds(FinalContentActivity activity) {
        // Places the collected FB ads into items in place, with the same layout used for a later
        // page, and counts each slot in adsInserted. The list is notified only when there was at
        // least one ad.
        activity.recyclerView.stopScroll();

        if(activity.fbAds.size()>0) {
            if(activity.items.size() <= 5){
                activity.items.add(activity.items.size(), activity.fbAds.get(0));
                activity.adsInserted++;
            } else {
                int adsIndex = 0;
                for(int index = 5; index <= activity.items.size(); index = index + 6) {
                    adsIndex = AdInserter.insertAds(activity.fbAds, adsIndex, activity.items, index, adsIndex, 1);
                    if(adsIndex == activity.fbAds.size()) adsIndex = 0;
                    activity.adsInserted++;

                }
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Places AdMob ads the same way, with two differences: the small-list case covers fewer than
     * five rows, and the loop stops before the last index. With exactly five rows, no ad is
     * placed.
     */
    public static void insertAdmobAds(FinalContentActivity activity) {
        activity.recyclerView.stopScroll();
        if(activity.admobAds.size()>0) {
            if(activity.items.size() < 5){
                activity.items.add(activity.items.size(), activity.admobAds.get(0));
                activity.adsInserted++;
            } else {
                int adsIndex = 0;
                for(int index = 5; index < activity.items.size(); index = index + 6) {
                    adsIndex = AdInserter.insertAds(activity.admobAds, adsIndex, activity.items, index, adsIndex, 1);
                    if(adsIndex == activity.admobAds.size()) adsIndex = 0;
                    activity.adsInserted++;

                }
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears previously collected AdMob ads, then builds a loader for the ad unit read in
     * onCreate, with a listener that receives each loaded native ad. The request runs
     * asynchronously, and LoadNextPageTask uses isLoading to tell when it is done.
     */
    public static void loadAdmobAds(FinalContentActivity activity) {
        activity.admobAds.clear();
        activity.adLoader = new AdLoader.Builder(activity, activity.adUnitId)
                .forNativeAd(new AdmobNativeAdLoadedListener(activity))
                .build();
        activity.adLoader.loadAd(new AdRequest.Builder().build());
    }
}
