/*
 * Shows one level of a category tree as a list read from a local database, mixes native ads from
 * either Facebook or AdMob into it, and lets the user search within the level. onCreate reads the
 * parent ids from the launching Intent and starts a ContentLoadTask. That task queries rows off
 * the main thread, appends them to the shared items list, then requests or places ads, builds the
 * adapter and attaches the more-apps list. The search box waits for typing to pause and reruns the
 * task in SEARCH mode against searchQuery, and closing it clears items and reloads the full list.
 * openNextLevel either shows an interstitial or opens the next level or the final content screen,
 * depending on whether deeper rows exist.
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
import garteto.AdMobNativeListener;
import garteto.BannerFragment;
import garteto.CategoryItem;
import garteto.Level2Adapter;
import garteto.ContentItem;
import garteto.SubCategory2FbAdsListener;
import garteto.SubCategory2FbAdListener;
import garteto.FragmentManager;

public  class SubCategoryActivity2 extends BaseActivity implements Level2Adapter.ItemClickListener, Level2Adapter.ItemActionListener, SearchView.OnQueryTextListener
{
    public RecyclerView recyclerView;
    public Level2Adapter adapter;
    /**
     * Mixed list of content rows and native ad objects shown by the adapter; loads only append to
     * it, so it must be cleared before each new load.
     */
    public ArrayList<Object> items = new ArrayList<>();
    /**
     * searchQuery is passed to every content query: empty for the full list, lowercased text while
     * searching.
     */
    public String mainId = "", mainTitle = "", title = "", subId = "", searchQuery = "";
    public ArrayList<CategoryItem> categoryList = new ArrayList<>();
    /**
     * Counts next-level opens since the last interstitial; see openNextLevel.
     */
    public int clickCount = 0;
    public AdDatabase dbHelper;
    /**
     * Native ads waiting to be placed in items; loadAdmobNative clears the AdMob list, and the
     * non-search Facebook path clears fbAds before each new request.
     */
    public ArrayList admobAds = new ArrayList();
    public ArrayList<NativeAd> fbAds = new ArrayList<>();
    /**
     * adNetwork is "FB", "ADMOB" or empty, and is set once in onCreate.
     */
    public String adNetwork = "", admobUnitId, fbPlacementId;
    public AdLoader adLoader;
    public NativeAdsManager nativeAdsManager;
    public androidx.fragment.app.BackStackRecord fragmentTransaction;
    public SearchView searchView;
    /**
     * Pending delay timer for search, replaced on each non-blank text change.
     */
    public CountDownTimer searchTimer;

    @Override
    public final void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_sub_category2);
        // The helper must be opened before any of the ad ids, flags or content queries below are
        // read.
        dbHelper = AdDatabase.getInstance(this);
        dbHelper.open();
        admobUnitId = dbHelper.getAdmobNative();
        fbPlacementId = dbHelper.getFbNative();
        ((LinearLayout)findViewById(R.id.llView)).setBackgroundColor(getResources().getColor(Integer.parseInt(t.getBackgroundColor())));
        // Without extras the ids and titles keep their empty-string defaults.
        if (getIntent().getExtras() != null)
        {
            mainId = getIntent().getExtras().getString("MAIN_ID");
            mainTitle = getIntent().getExtras().getString("MAIN_TITLE");
            title = getIntent().getExtras().getString("TITLE");
            subId = getIntent().getExtras().getString("SUB_ID");
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        if (t.isDatabaseReady()) {
            // The initial load passes an empty type, so it takes the non-search path that requests
            // fresh ads.
            new ContentLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        }
       fbInterstitial = dbHelper.getFbInterstitial();
        // Facebook wins when both networks are enabled; with neither, adNetwork stays empty and no
        // native ads are requested or placed.
        if (dbHelper.isFbEnabled())
            adNetwork = "FB";
        else if (dbHelper.isAdmobEnabled())
            adNetwork = "ADMOB";
        if (isAdsEnabled())
        {
            ((LinearLayout)findViewById(R.id.adViewLayout)).removeAllViews();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
            fragmentTransaction.doAddOp(R.id.adViewLayout, new BannerFragment(), null, 1);
            fragmentTransaction.commit();
            loadInterstitialAd();
        }
    }

    /**
     * Loads the current level's rows with the current searchQuery; the single execute argument
     * picks the mode, "SEARCH" or anything else for a full load.
     */
    @SuppressLint("StaticFieldLeak")
    public final class ContentLoadTask extends AsyncTask<String, Integer, Boolean>
    {
        /**
         * Set from the execute argument in doInBackground and read in onPostExecute, which
         * AsyncTask runs afterwards on the main thread.
         */
        public String loadType = "";
        // Filled off the main thread; onPostExecute moves the rows into items.
        public ArrayList<Object> rows = new ArrayList<>();

        @Override
        public final void onPostExecute(Boolean paramBoolean)
        {
            super.onPostExecute(paramBoolean);
            items.addAll(rows);
            // A false result means the query had no rows; then no adapter is built and the current
            // one, if any, stays attached.
            if (paramBoolean)
            {
                // After search
                if (loadType.equals("SEARCH"))
                {
                    // In search mode no new ads are requested; ads already held from the last full
                    // load are spread through the results.
                    if (adNetwork.equals("FB"))
                        insertFbAds(SubCategoryActivity2.this);
                    else if (adNetwork.equals("ADMOB"))
                        insertAdMobAds(SubCategoryActivity2.this);
                }
                else
                {
                    if (isAdsEnabled())
                    {
                        if (adNetwork.equals("FB"))
                        {
                            // One ad per five items, clamped to 1..10: 23 items give 4 ads through
                            // NativeAdsManager, 3 items give 0, raised to 1, which loads a single
                            // NativeAd, and 80 items cap at 10.
                            int i = items.size() / 5;
                            if (i >= 10)
                                i = 10;
                            else if (i == 0)
                                i = 1;
                            // Old Facebook ads are dropped before the new request so they are not
                            // placed again.
                            fbAds.clear();
                            if (i == 1)
                            {
                                NativeAd localNativeAd = new NativeAd(SubCategoryActivity2.this, fbPlacementId);
                                localNativeAd.loadAd(localNativeAd.buildLoadAdConfig().withAdListener(new SubCategory2FbAdListener(SubCategoryActivity2.this)).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE).build());
                            }
                            else
                            {
                                nativeAdsManager = new NativeAdsManager(SubCategoryActivity2.this, fbPlacementId, i);
                                nativeAdsManager.setListener(new SubCategory2FbAdsListener(SubCategoryActivity2.this));
                                nativeAdsManager.loadAds();
                            }
                        }
                        else if (adNetwork.equals("ADMOB"))
                            loadAdmobNative(SubCategoryActivity2.this);
                    }
                }
                // A new adapter is built on every successful load rather than the old one being
                // refreshed.
                adapter = new Level2Adapter(SubCategoryActivity2.this, items, SubCategoryActivity2.this, SubCategoryActivity2.this, t.getLanguage());
                recyclerView.setAdapter(adapter);
            }
            else
                Toast.makeText(t,"Sorry! No data found.", Toast.LENGTH_SHORT).show();
            hideLoading();
            // Only full loads read the more-apps table; a search run leaves categoryList
            // untouched.
            if (!loadType.equals("SEARCH"))
            {
                categoryList.clear();
                // Columns are read by position, so the query's column order must match these
                // setters, from 0 for the id through 7 for the banner.
                Cursor localCursor = dbHelper.queryMoreApps();
                if (localCursor.getCount() > 0)
                {
                    localCursor.moveToFirst();
                    do
                    {
                        CategoryItem localCategoryItem = new CategoryItem();
                        localCategoryItem.setId(localCursor.getString(0));
                        localCategoryItem.setName(localCursor.getString(1));
                        localCategoryItem.setUrl(localCursor.getString(2));
                        localCategoryItem.setIcon(localCursor.getString(3));
                        localCategoryItem.setPackageName(localCursor.getString(4));
                        localCategoryItem.setStatus(localCursor.getString(5));
                        localCategoryItem.setDescription(localCursor.getString(6));
                        localCategoryItem.setBanner(localCursor.getString(7));
                        categoryList.add(localCategoryItem);
                    }   while(localCursor.moveToNext());
                }
                localCursor.close();
                // The adapter only exists when the content query returned rows
                if (adapter != null)
                {
                    adapter.categoryItems.clear();
                    adapter.categoryItems.addAll(categoryList);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public final void onPreExecute()
        {
            super.onPreExecute();
            showLoading();
        }

        @Override
        public final Boolean doInBackground(String... paramArrayOfString)
        {
            loadType = paramArrayOfString[0];
            // Runs on a worker thread and reads mainId, subId and searchQuery as they are at that
            // moment.
            Cursor localCursor = dbHelper.querySubCategory2(mainId, subId, searchQuery);
            // Rows go to the task's own list, which onPostExecute appends to items without clearing
            // it first. Callers clear the list before starting a new load.
            if (localCursor.getCount() > 0)
            {
                localCursor.moveToFirst();
                do
                {
                    String id = localCursor.getString(0);
                    // Columns 1 to 3 are read but not kept; ContentItem takes column 0 and then
                    // columns 4 to 9 in order.
                    localCursor.getString(1);
                    localCursor.getString(2);
                    localCursor.getString(3);
                    ContentItem contentItem = new ContentItem(id, localCursor.getString(4), localCursor.getString(5), localCursor.getString(6), localCursor.getString(7), localCursor.getString(8), localCursor.getString(9));
                    rows.add(contentItem);
                }
                while(localCursor.moveToNext());

                // The cursor is closed on both branches before returning.
                localCursor.close();
                return true;
            }
            else
            {
                localCursor.close();
                return false;
            }
        }
    }

    public final void openNextLevel(String subId2, String title4)
    {
        // Every Nth click, where N is the configured ads click count, calls showInterstitialAd() instead of opening
        // the next screen. That click is used up and the counter restarts.
        if (++clickCount == dbHelper.getAdsClickCount())
        {
            // With a configured count of 3, clicks one and two navigate, click three shows the
            // interstitial and resets the counter to 0, and click four navigates again.
            clickCount = 0;
            showInterstitialAd();
        }
        else
        {
            // The empty last argument queries level 3 without a search filter; any row means a
            // deeper list exists, otherwise the final content screen opens with the remaining
            // levels fixed to "1".
            Cursor localCursor = dbHelper.querySubCategory3(mainId, subId, subId2, "");
            if (localCursor.getCount() > 0)
                startActivity(new Intent(this, SubCategoryActivity3.class).putExtra("MAIN_ID", mainId).putExtra("MAIN_TITLE", mainTitle).putExtra("TITLE", title4).putExtra("SUB_ID", subId).putExtra("SUB_ID_2", subId2));
            else
                startActivity(new Intent(this, FinalContentActivity.class).putExtra("MAIN_ID", mainId).putExtra("MAIN_TITLE", mainTitle).putExtra("TITLE", title4).putExtra("SUB_ID", subId).putExtra("SUB_ID_2", subId2).putExtra("SUB_ID_3", "1").putExtra("SUB_ID_4", "1").putExtra("SUB_ID_5", "1"));
            localCursor.close();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.sub_category, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // The view is kept in searchView, and its text changes reach onQueryTextChange through the
        // listener set below.
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public final void onViewAttachedToWindow(View view) {
            }

            @Override
            public final void onViewDetachedFromWindow(View view) {
                // When the search view leaves the window, the query resets and the full list
                // reloads; the empty type also requests fresh ads.
                searchQuery = "";
                // The list is emptied first because the reload appends to items.
                recyclerView.removeAllViews();
                items.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                new ContentLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
            }
        });
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String s) {
        // The lowercased text is stored even when blank, but only non-blank text schedules a
        // search, so clearing the box leaves the current results on screen.
        searchQuery = s.toLowerCase();

        if (!s.trim().equals("")) {
            // Cancelling the pending timer restarts the one-second wait on each change, so only
            // the last change in a quick burst runs a query.
            if (searchTimer != null)
                searchTimer.cancel();

            // Run the search one second after the last change
            searchTimer = new CountDownTimer(1000L, 1000L) {
                @Override
                public final void onTick(long duration) {
                }

                @Override
                public final void onFinish() {
                    recyclerView.removeAllViews();
                    items.clear();
                    if (adapter != null) {
                        // More-apps entries are cleared too, since the SEARCH load does not refill
                        // them.
                        adapter.categoryItems.clear();
                        adapter.notifyDataSetChanged();
                    }
                    new ContentLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "SEARCH");
                }
            };
            searchTimer.start();
        }

        return true;
    }

    /**
     * Static and given the activity explicitly; it edits that activity's items and fbAds and then
     * refreshes its adapter.
     */
    public static void insertFbAds(SubCategoryActivity2 activity) {
        // Scrolling is stopped before the list changes under the RecyclerView.
        activity.recyclerView.stopScroll();

        if (activity.fbAds.size() > 0) {
            // Place an ad after every five items, cycling through the loaded ads
            final int adInterval = 6;
            // With five or fewer items the first ad is appended at the end; 3 items put it at
            // position 3.
            if (activity.items.size() <= adInterval - 1) {
                activity.items.add(activity.items.size(), activity.fbAds.get(0));
            }
            else {
                final int firstPositionAdGap = adInterval - 1;
                int adIndex = 0;
                // Candidate positions are 5, 11, 17 and so on; the bound rereads items.size() each
                // pass, and <= also allows a position equal to the size, the end of the list.
                for (int i = firstPositionAdGap; i <= activity.items.size(); i += adInterval) {
                    adIndex = AdInserter.insertAd(activity.fbAds, adIndex, activity.items, i, adIndex, 1);
                    // The index returned by AdInserter wraps to 0 once it reaches the number of
                    // loaded ads, so ads repeat when there are more slots than ads.
                    if (adIndex == activity.fbAds.size()) {
                        adIndex = 0;
                    }
                }
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    public static void insertAdMobAds(SubCategoryActivity2 activity) {
        activity.recyclerView.stopScroll();

        if (activity.admobAds.size() > 0)
        {
            final int adInterval = 6;
            // Here the threshold is fewer than five items and the loop uses <, so with exactly
            // five items 5 < 5 fails at once and no AdMob ad is placed.
            if (activity.items.size() < adInterval - 1) {
                activity.items.add(activity.items.size(), activity.admobAds.get(0));
            }
            else {
                final int firstPositionAdGap = adInterval - 1;
                int adIndex = 0;
                for (int i = firstPositionAdGap; i < activity.items.size(); i += adInterval) {
                    adIndex = AdInserter.insertAd(activity.admobAds, adIndex, activity.items, i, adIndex, 1);
                    if (adIndex == activity.admobAds.size()) {
                        adIndex = 0;
                    }
                }
            }

            activity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the held AdMob ads, then requests native ads with a fresh AdLoader kept in adLoader;
     * the AdMobNativeListener is constructed with the activity.
     */
    public static void loadAdmobNative(SubCategoryActivity2 activity) {
        activity.admobAds.clear();

        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.admobUnitId).forNativeAd(new AdMobNativeListener(activity));
        activity.adLoader = builder.build();
        activity.adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final boolean onSupportNavigateUp()
    {
        // The toolbar's up arrow does the same as the back button.
        onBackPressed();
        return true;
    }

    /**
     * Item clicks are accepted but have no effect here.
     */
    @Override
    public final void onItemClicked(String title3)
    {
    }

    @Override
    public final void onBackPressed()
    {
        super.onBackPressed();
    }
}
