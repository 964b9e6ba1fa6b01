/*
 * Shows the fifth-level content rows of the category path passed in through the intent, loaded
 * from AdDatabase by a background DataLoadTask, with native ads from Facebook or AdMob mixed into
 * the same list and a search box that filters it. onCreate reads the path ids, prepares the
 * toolbar, list and banner, then starts the first load. onPostExecute appends the rows to items.
 * On a normal load it requests a fresh batch of native ads; on a search it inserts the ads already
 * held. It then builds a new Level5Adapter and, except for searches, refreshes the adapter's
 * more-apps entries. Typing in the search box reloads once typing pauses, closing the box reloads
 * the full list, and opening a row goes through openFinalContent.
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
import garteto.AdmobLoadListener;
import garteto.BannerFragment;
import garteto.CategoryItem;
import garteto.Level5Adapter;
import garteto.ContentItem;
import garteto.SubCategory5FbAdListener;
import garteto.SubCategory5FbAdsListener;

public class SubCategoryActivity5 extends BaseActivity
        implements Level5Adapter.ItemClickListener, Level5Adapter.ItemLongClickListener,
        SearchView.OnQueryTextListener {

    /**
     * Holds ContentItem rows and ad objects side by side, which is why it is typed as Object; the
     * adapter and both insert methods share this one list.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public Level5Adapter adapter;
    public RecyclerView recyclerView;
    public AdDatabase database;
    public String mainId = "", mainTitle = "", title = "";
    public String subId = "", subId2 = "", subId3 = "", subId4 = "", searchQuery = "";
    public CountDownTimer searchTimer;
    public ArrayList<CategoryItem> categoryItems = new ArrayList<>();
    /**
     * Counts row opens since the last interstitial; openFinalContent resets it.
     */
    public int clickCount = 0;

    public ArrayList admobAds = new ArrayList();
    public ArrayList<NativeAd> fbAds = new ArrayList<>();
    public NativeAdsManager fbAdsManager;
    /**
     * adProvider stays empty when neither network is enabled, so neither ad branch in DataLoadTask
     * runs.
     */
    public String adUnitId, fbPlacementId, adProvider = "";
    public AdLoader admobLoader;
    public androidx.fragment.app.BackStackRecord adFragmentTransaction;
    public SearchView searchView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category5);

        database = AdDatabase.getInstance(this);
        database.open();

        adUnitId = database.getAdmobNative();
        fbPlacementId = database.getFbNative();

        LinearLayout llView = findViewById(R.id.llView);
        // The colour id is stored as a string and must parse as an int resource id, otherwise
        // parseInt throws.
        llView.setBackgroundColor(getResources().getColor(Integer.parseInt(app.getBackgroundColorId())));

        // Bundle.getString returns null for a missing key, so any absent id here replaces the
        // empty-string default with null.
        if (getIntent().getExtras() != null) {
            mainId = getIntent().getExtras().getString("MAIN_ID");
            mainTitle = getIntent().getExtras().getString("MAIN_TITLE");
            title = getIntent().getExtras().getString("TITLE");
            subId = getIntent().getExtras().getString("SUB_ID");
            subId2 = getIntent().getExtras().getString("SUB_ID_2");
            subId3 = getIntent().getExtras().getString("SUB_ID_3");
            subId4 = getIntent().getExtras().getString("SUB_ID_4");
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        // The first load only starts when the shared database is ready; otherwise the list stays
        // empty until a search runs.
        if (app.isDatabaseReady()) {
            new DataLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        }

        // This is assigned before the ad setup below runs.
        fbInterstitial = database.getFbInterstitial();

        // Facebook wins when both networks are enabled.
        if (database.isFbEnabled()) {
            adProvider = "FB";
        } else if (database.isAdmobEnabled()) {
            adProvider = "ADMOB";
        }

        if (isAdsEnabled()) {
            LinearLayout layout = findViewById(R.id.adViewLayout);
            // Old views in the ad slot are removed so that the newly added BannerFragment is its
            // only content.
            layout.removeAllViews();
            adFragmentTransaction = new androidx.fragment.app.BackStackRecord(getSupportFragmentManager());
            adFragmentTransaction.doAddOp(R.id.adViewLayout, new BannerFragment(), null, 1);
            adFragmentTransaction.commit();

            loadInterstitialAd();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final class DataLoadTask extends AsyncTask<String, Void, Boolean> {
        public String loadType = "";
        // Filled off the main thread; onPostExecute moves the rows into items.
        public ArrayList<Object> rows = new ArrayList<>();

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        public final Boolean doInBackground(String... strings) {

            // The load type is "SEARCH" for searches and "" for the initial load and reloads.
            loadType = strings[0];
            boolean returnStatus;

            // Rows go to the task's own list, which onPostExecute appends to items, so every caller
            // clears items before starting a new load.
            Cursor cursor = database.querySubCategory5(mainId, subId, subId2, subId3, subId4, searchQuery);
            // An empty result leaves rows empty and returns false. Columns 1 to 6 of each row are
            // not read here.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    String subId5 = cursor.getString(0);
                    String titleEnglish = cursor.getString(7);
                    String titleBangla = cursor.getString(8);
                    String description = cursor.getString(9);
                    String headerEnglish = cursor.getString(10);
                    String headerBangla = cursor.getString(11);
                    String imageName = cursor.getString(12);

                    ContentItem item = new ContentItem(subId5, titleEnglish, titleBangla, description, headerEnglish, headerBangla, imageName);

                    rows.add(item);

                } while (cursor.moveToNext());
                returnStatus = true;

            } else {
                returnStatus = false;
            }

            // The cursor is closed on both branches.
            cursor.close();
            return returnStatus;
        }

        @Override
        public final void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The rows are appended even when the load failed; the list is empty then, so nothing
            // changes.
            items.addAll(rows);

            if (aBoolean) {
                // A search does not request new ads. It places the ones fetched by the last normal
                // load, so the insert methods may find their ad list empty and skip.
                if (loadType.equals("SEARCH")) {
                    if (adProvider.equals("FB")) {
                        insertFbAds(SubCategoryActivity5.this);

                    } else if (adProvider.equals("ADMOB")) {
                        insertAdmobAds(SubCategoryActivity5.this);
                    }
                } else {
                    if (isAdsEnabled()) {
                        if (adProvider.equals("FB")) {
                            loadFbAds(SubCategoryActivity5.this);

                        } else if (adProvider.equals("ADMOB")) {
                            loadAdmobAds(SubCategoryActivity5.this);
                        }
                    }
                }

                // A fresh adapter is built over the shared items list on every successful load.
                adapter = new Level5Adapter(SubCategoryActivity5.this, items,
                        SubCategoryActivity5.this, SubCategoryActivity5.this,
                        app.getTextSize());
                recyclerView.setAdapter(adapter);

            } else {
                Toast.makeText(SubCategoryActivity5.this.app, "Sorry! No data found.", Toast.LENGTH_SHORT).show();
            }

            hideLoading();

            // More-apps entries are reloaded only for normal loads. If this load found no rows and
            // no adapter exists yet, they stay only in categoryItems.
            if (!loadType.equals("SEARCH")) {
                categoryItems.clear();

                Cursor cursor = database.queryMoreApps();

                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    do {
                        CategoryItem item = new CategoryItem();
                        item.setId(cursor.getString(0));
                        item.setName(cursor.getString(1));
                        item.setPackageName(cursor.getString(2));
                        item.setIcon(cursor.getString(3));
                        item.setDescription(cursor.getString(4));
                        item.setUrl(cursor.getString(5));
                        item.setStatus(cursor.getString(6));
                        item.setDate(cursor.getString(7));

                        categoryItems.add(item);

                    } while (cursor.moveToNext());
                }
                cursor.close();

                if (adapter != null) {
                    adapter.categoryItems.clear();
                    adapter.categoryItems.addAll(categoryItems);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public static void loadAdmobAds(SubCategoryActivity5 activity) {
        // Old AdMob ads are dropped before a new request, so a later insert sees only this batch.
        activity.admobAds.clear();

        activity.admobLoader = new AdLoader.Builder(activity, activity.adUnitId)
                .forNativeAd(new AdmobLoadListener(activity)).build();
        activity.admobLoader.loadAd(new AdRequest.Builder().build());
    }

    public static void insertAdmobAds(SubCategoryActivity5 activity) {
        // Scrolling is stopped before the list is mutated under the RecyclerView.
        activity.recyclerView.stopScroll();

        if (activity.admobAds.size() > 0) {

            // With fewer than five rows a single ad goes at the end. The Facebook version uses
            // five or fewer, so exactly five rows take the other branch here.
            if (activity.items.size() < 5) {
                activity.items.add(activity.items.size(), activity.admobAds.get(0));

            } else {

                // Positions go 5, 11, 17 and so on, and items.size() is reread on each pass. The
                // value insertNext returns becomes the counter, which wraps to zero once it equals
                // the number of ads, so ads repeat in order.
                int positionToInsert = 5, adCount = 0;

                // Place an ad at every sixth position, cycling through the loaded ads
                for (; positionToInsert < activity.items.size(); positionToInsert += 6) {
                    adCount = AdInserter.insertNext(activity.admobAds, adCount, activity.items, positionToInsert, adCount, 1);
                    if (adCount == activity.admobAds.size()) {
                        adCount = 0;
                    }
                }

            }

            activity.adapter.notifyDataSetChanged();
        }

    }

    private static void loadFbAds(SubCategoryActivity5 activity) {
        // One ad is requested per five rows, with at least one and at most ten. For example, 23
        // rows give 4 ads, 3 rows give 0 raised to 1, and 60 rows give 12 capped to 10.
        int adCount = activity.items.size() / 5;

        if (adCount >= 10) {
            adCount = 10;
        } else if (adCount == 0) {
            adCount = 1;
        }

        activity.fbAds.clear();

        // A single ad is loaded as one NativeAd; any larger count goes through NativeAdsManager.
        if (adCount == 1) {

            NativeAd nativeAd = new NativeAd(activity, activity.fbPlacementId);
            SubCategory5FbAdListener adLoadListener = new SubCategory5FbAdListener(activity);
            // With MediaCacheFlag.NONE, ad media is not pre-cached during the load.
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adLoadListener)
                    .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE).build());

        } else {

            activity.fbAdsManager = new NativeAdsManager(activity,
                    activity.fbPlacementId, adCount);
            activity.fbAdsManager.setListener(new SubCategory5FbAdsListener(activity));
            activity.fbAdsManager.loadAds();
        }
    }

    public static void insertFbAds(SubCategoryActivity5 activity) {
        activity.recyclerView.stopScroll();

        if (activity.fbAds.size() > 0) {

            // A list of five or fewer rows gets one ad at the end.
            if (activity.items.size() <= 5) {
                activity.items.add(activity.items.size(), activity.fbAds.get(0));

            } else {

                int positionToInsert = 5, adCount = 0;

                // Place an ad at every sixth position, cycling through the loaded ads
                for (; positionToInsert <= activity.items.size(); positionToInsert += 6) {
                    adCount = AdInserter.insertNext(activity.fbAds, adCount, activity.items, positionToInsert, adCount, 1);
                    if (adCount == activity.fbAds.size()) {
                        adCount = 0;
                    }
                }

            }

            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onItemLongClick(String s) {

    }

    // Restarts the search once typing has paused for a second
    @Override
    public final boolean onQueryTextChange(String s) {
        // The query is stored lowercased on every change. Blank text only updates it and starts no
        // load.
        searchQuery = s.toLowerCase();

        if (!s.trim().equals("")) {

            // Cancelling the pending timer means only the last keystroke within a second triggers
            // a search.
            if (searchTimer != null) {
                searchTimer.cancel();
            }

            searchTimer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    // The views, rows and the adapter's more-apps entries are cleared first,
                    // because the task appends to items rather than replacing it.
                    recyclerView.removeAllViews();
                    items.clear();
                    if (adapter != null) {
                        adapter.categoryItems.clear();
                        adapter.notifyDataSetChanged();
                    }
                    new DataLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "SEARCH");
                }
            }.start();
        }

        return true;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    public final void openFinalContent(String subId5, String itemTitle) {
        clickCount++;

        // For example, with an ads click count of 3, the first two opens navigate and the third
        // shows the interstitial instead of opening the row, then the count restarts.
        if (clickCount == database.getAdsClickCount()) {
            clickCount = 0;
            showInterstitialAd();

        } else {
            // The full parent path is forwarded along with the tapped row's own id and title, not
            // this screen's title.
            Intent intent = new Intent(this, FinalContentActivity.class);
            intent.putExtra("MAIN_ID", mainId);
            intent.putExtra("MAIN_TITLE", mainTitle);
            intent.putExtra("TITLE", itemTitle);
            intent.putExtra("SUB_ID", subId);
            intent.putExtra("SUB_ID_2", subId2);
            intent.putExtra("SUB_ID_3", subId3);
            intent.putExtra("SUB_ID_4", subId4);
            intent.putExtra("SUB_ID_5", subId5);
            startActivity(intent);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sub_category, menu);

        SearchManager searchManager = (SearchManager)
                getSystemService(Context.SEARCH_SERVICE);

        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);
        // Closing the search view detaches it. The listener then clears the query and reloads the
        // full list as a normal load, which also requests new ads and more-apps entries.
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                searchQuery = "";
                recyclerView.removeAllViews();
                items.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                new DataLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
            }
        });

        return true;
    }

}
