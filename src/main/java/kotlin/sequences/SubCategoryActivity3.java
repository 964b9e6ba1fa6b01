/*
 * Shows a third-level list of content rows read from a local database, filtered by the ids passed
 * in the starting Intent and by optional search text, and mixes native ads into that list.
 * onCreate reads the ids and ad settings, then starts LoadItemsTask, which queries rows on a
 * worker thread and, back on the main thread, fills items, requests or inserts ads and builds the
 * adapter. Typing in the search view restarts the load after a one-second pause with the "SEARCH"
 * keyword, and detaching the search view reloads with no filter. openNextScreen either shows an
 * interstitial or opens the fourth-level or final content screen, depending on whether deeper rows
 * exist.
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
import garteto.AdmobAdListener;
import garteto.BannerFragment;
import garteto.CategoryItem;
import garteto.Level3Adapter;
import garteto.ContentItem;
import garteto.SubCategory3FbAdListener;
import garteto.SubCategory3FbAdsListener;

/**
 * Holds the list and ad state shared by onCreate, LoadItemsTask, the static ad helpers and the
 * search callbacks, all of which read and change these public fields directly.
 */
public class SubCategoryActivity3 extends BaseActivity implements
        Level3Adapter.ItemClickListener,
        Level3Adapter.ItemActionListener, SearchView.OnQueryTextListener {
    /**
     * Holds ContentItem rows and, once ads are inserted, ad objects mixed in among them; the same
     * list object is handed to Level3Adapter, so changes appear after notifyDataSetChanged.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * These stay empty strings unless onCreate finds Intent extras, and are forwarded unchanged to
     * the next screen.
     */
    public String mainId = "", title = "", mainTitle = "";
    public String subId = "", subId2 = "";
    /**
     * Lower-cased text from onQueryTextChange. Every load passes it to querySubCategory3, not only
     * search loads, and it is reset to "" when the search view detaches.
     */
    public String searchQuery = "";
    public ArrayList<CategoryItem> moreApps = new ArrayList<>();
    public Level3Adapter adapter;
    public SearchView searchView;

    public AdDatabase database;
    /**
     * Counts openNextScreen calls since the last interstitial and goes back to 0 when it reaches
     * the database click count.
     */
    public int clickCount = 0;
    /**
     * The pending one-second search delay, cancelled when new text arrives so that only the latest
     * text starts a load.
     */
    public CountDownTimer searchTimer;

    public NativeAdsManager nativeAdsManager;
    public AdLoader adLoader;
    /**
     * Cleared by loadAdmobAd before each request and read by addAdmobAds; fbAds is cleared before
     * each Facebook request in the same way.
     */
    public ArrayList admobAds = new ArrayList();
    public ArrayList<NativeAd> fbAds = new ArrayList();
    /**
     * adNetwork is "FB" or "ADMOB", or stays empty when neither network is enabled, in which case
     * no native ads are requested.
     */
    public String fbPlacementId, adUnitId, adNetwork = "";
    public androidx.fragment.app.BackStackRecord fragmentTransaction;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("StaticFieldLeak")
    public final class LoadItemsTask extends AsyncTask {
        public String keyword = "";
        // Filled off the main thread; onPostExecute moves the rows into items.
        public ArrayList<Object> rows = new ArrayList<>();

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        public final Object doInBackground(Object[] objects) {
            // The keyword only picks the branch in onPostExecute; the query filter comes from the
            // searchQuery field.
            keyword = ((String[]) objects)[0];
            Cursor cursor = database.querySubCategory3(mainId, subId, subId2, searchQuery);

            // At least one row returns true; an empty cursor returns false, so onPostExecute shows
            // the toast and builds no adapter. The cursor is closed on both paths.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    String id = cursor.getString(0);
                    // Columns 1 to 4 (the parent ids and the manual order) are not passed to
                    // ContentItem.
                    String title = cursor.getString(5);
                    String titleBangla = cursor.getString(6);
                    String description = cursor.getString(7);
                    String headerEnglish = cursor.getString(8);
                    String headerBangla = cursor.getString(9);
                    String imageName = cursor.getString(10);

                    ContentItem object = new ContentItem(id, title, titleBangla, description, headerEnglish, headerBangla, imageName);
                    rows.add(object);
                } while (cursor.moveToNext());

                cursor.close();
                return true;
            }

            cursor.close();
            return false;
        }

        @Override
        public final void onPostExecute(Object object) {
            Boolean success = (Boolean) object;
            super.onPostExecute(success);
            // items is not cleared here, so each caller that reloads clears it first to avoid
            // duplicated rows. On failure rows is empty and nothing is added.
            items.addAll(rows);

            if (success) {
                // A search re-inserts the ads already held in fbAds or admobAds into the new
                // results without a new request, while a normal load makes a fresh request.
                if (keyword.equals("SEARCH")) {
                    if (adNetwork.equals("FB")) {
                        addFbAds(SubCategoryActivity3.this);
                    } else if (adNetwork.equals("ADMOB")) {
                        addAdmobAds(SubCategoryActivity3.this);
                    }
                } else {
                    if (isAdsEnabled()) {
                        if (adNetwork.equals("FB")) {
                            // One ad per five items, at most 10 and at least 1. For example, 23
                            // items give 4, 3 items give 0 and so 1, and 60 items give 12, capped
                            // to 10.
                            int adNumber = items.size() / 5;
                            if (adNumber >= 10) {
                                adNumber = 10;
                            } else if (adNumber == 0) {
                                adNumber = 1;
                            }

                            fbAds.clear();

                            // A single ad goes through one NativeAd, and larger counts go through
                            // NativeAdsManager, which asks for adNumber ads in one call.
                            if (adNumber == 1) {
                                NativeAd nativeAd = new NativeAd(SubCategoryActivity3.this, fbPlacementId);

                                SubCategory3FbAdListener listener = new SubCategory3FbAdListener(SubCategoryActivity3.this);

                                nativeAd.loadAd(
                                        nativeAd.buildLoadAdConfig()
                                                .withAdListener(listener)
                                                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE)
                                                .build());

                            } else {
                                nativeAdsManager = new NativeAdsManager(SubCategoryActivity3.this, fbPlacementId, adNumber);

                                SubCategory3FbAdsListener nativeAdsManagerListener = new SubCategory3FbAdsListener(SubCategoryActivity3.this);

                                nativeAdsManager.setListener(nativeAdsManagerListener);

                                nativeAdsManager.loadAds();
                            }
                        } else if (adNetwork.equals("ADMOB")) {
                            loadAdmobAd(SubCategoryActivity3.this);
                        }
                    }
                }

                // A new adapter is built on every successful load around the same items list, so
                // ads inserted later by the listeners show once the adapter is notified.
                adapter = new Level3Adapter(SubCategoryActivity3.this, items,
                        SubCategoryActivity3.this,
                        SubCategoryActivity3.this, t.getItemStyle());

                recyclerView.setAdapter(adapter);

            } else {
                // No adapter is created on this path, so adapter stays null if the first load
                // finds nothing, which is why later code checks it for null.
                Toast.makeText(t, "Sorry! No data found.", Toast.LENGTH_SHORT).show();
            }

            hideLoading();

            // The more-apps list is refreshed only on normal loads, and it runs on the main
            // thread.
            if (!keyword.equals("SEARCH")) {
                moreApps.clear();
                Cursor cursor = database.queryMoreApps();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        CategoryItem item = new CategoryItem();
                        item.setId(cursor.getString(0));
                        item.setTitle(cursor.getString(1));
                        item.setImage(cursor.getString(2));
                        item.setDescription(cursor.getString(3));
                        item.setLink(cursor.getString(4));
                        item.setPackageName(cursor.getString(5));
                        item.setCategory(cursor.getString(6));
                        item.setType(cursor.getString(7));

                        moreApps.add(item);

                    } while (cursor.moveToNext());
                }
                cursor.close();

                // If no adapter exists yet, for example when the first load was empty, the rows
                // are kept only in moreApps.
                if (adapter != null) {
                    adapter.categoryItems.clear();
                    adapter.categoryItems.addAll(moreApps);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    // Inserts an ad after every five items, cycling through the loaded ads
    public static void addFbAds(SubCategoryActivity3 a) {
        // With five or fewer items a single ad goes at the end. Otherwise i takes the values 5,
        // 11, 17 and so on, and the size bound is re-read on each pass as the list grows. For
        // example, with 12 items and one insertion per pass, i is 5, then 11, then 17, which is
        // past the new size of 14, so the loop stops.
        int rowsPerAd = 5;
        int nextAdIndex = 0;
        // Scrolling is stopped before the list under the RecyclerView changes.
        a.recyclerView.stopScroll();

        if (a.fbAds.size() > 0) {
            if (a.items.size() <= rowsPerAd){
                a.items.add(a.items.size(), a.fbAds.get(0));
            } else {
                for (int i = rowsPerAd; i <= a.items.size(); i+=1+rowsPerAd) {
                    nextAdIndex = AdInserter.insertAd(a.fbAds, nextAdIndex, a.items, i, nextAdIndex, 1);
                    // The returned index wraps to 0 when it reaches the ad count, so the loaded
                    // ads are reused in turn.
                    if (nextAdIndex == a.fbAds.size())
                        nextAdIndex = 0;
                }
            }

            a.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same walk as addFbAds but with strict bounds: exactly five items get no ad here, because 5 <
     * 5 fails both the append test and the loop test, while addFbAds appends one.
     */
    public static void addAdmobAds(SubCategoryActivity3 a) {
        int rowsPerAd = 5;
        int nextAdIndex = 0;
        a.recyclerView.stopScroll();

        if (a.admobAds.size() > 0) {
            if (a.items.size() < rowsPerAd){
                a.items.add(a.items.size(), a.admobAds.get(0));
            } else {
                for (int i = rowsPerAd; i < a.items.size(); i+=1+rowsPerAd) {
                    nextAdIndex = AdInserter.insertAd(a.admobAds, nextAdIndex, a.items, i, nextAdIndex, 1);
                    if (nextAdIndex == a.admobAds.size())
                        nextAdIndex = 0;
                }
            }

            a.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the stored AdMob ads and sends a single request whose results go to AdmobAdListener.
     */
    public static void loadAdmobAd(SubCategoryActivity3 a) {
        a.admobAds.clear();

        a.adLoader = new AdLoader.Builder(a, a.adUnitId)
                .forNativeAd(new AdmobAdListener(a))
                .build();

        a.adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category3);

        // The database opened here serves every load, the ad settings and openNextScreen.
        database = AdDatabase.getInstance(this);
        database.open();
        adUnitId = database.getAdmobNative();
        fbPlacementId = database.getFbNative();

        LinearLayout llView = (LinearLayout) findViewById(R.id.llView);
        // The colour resource id arrives as a string, and Integer.parseInt throws
        // NumberFormatException if it is not numeric.
        llView.setBackgroundColor(getResources().getColor(Integer.parseInt(t.getBackgroundColorRes())));

        // Bundle.getString returns null for a missing key, so an absent extra replaces the empty
        // default with null.
        if (getIntent().getExtras() != null) {
            mainId = getIntent().getExtras().getString("MAIN_ID");
            mainTitle = getIntent().getExtras().getString("MAIN_TITLE");
            title = getIntent().getExtras().getString("TITLE");
            subId = getIntent().getExtras().getString("SUB_ID");
            subId2 = getIntent().getExtras().getString("SUB_ID_2");
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // -- Layout Manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The first load starts only when t.isReady() is true; otherwise the list stays empty
        // until a search or the detach listener starts one.
        if (t.isReady()){
            new LoadItemsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
        }

        fbInterstitial = database.getFbInterstitial();

        // Facebook wins when both networks are enabled. The task started above delivers
        // onPostExecute on the main thread only after onCreate returns, so adNetwork is already
        // set when it is read there.
        if (database.isFbEnabled()) {
            adNetwork = "FB";
        } else if (database.isAdmobEnabled()) {
            adNetwork = "ADMOB";
        }

        if (isAdsEnabled()) {
            LinearLayout adViewLayout = findViewById(R.id.adViewLayout);
            adViewLayout.removeAllViews();

            // The banner fragment is added into adViewLayout after its old views are removed, and
            // the interstitial is loaded only when ads are enabled.
            fragmentTransaction = new androidx.fragment.app.BackStackRecord(getSupportFragmentManager());
            BannerFragment bannerFragment = new BannerFragment();
            fragmentTransaction.doAddOp(R.id.adViewLayout, bannerFragment, null, 1);
            fragmentTransaction.commit();
            loadInterstitialAd();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu_main) {
        getMenuInflater().inflate(R.menu.sub_category, menu_main);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem menuItem = menu_main.findItem(R.id.action_search);
        searchView = (SearchView) menuItem.getActionView();

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnQueryTextListener(this);

        searchView.setIconifiedByDefault(true);

        // Search close listener
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {}

            @Override
            public void onViewDetachedFromWindow(View v) {
                searchQuery = "";

                recyclerView.removeAllViews();
                items.clear();
                if (adapter != null) adapter.notifyDataSetChanged();

                new LoadItemsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
            }
        });

        return true;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        searchQuery = query.toLowerCase();

        // Blank text starts no timer, but searchQuery is still updated, so a timer that is already
        // pending fires and loads with the blank query.
        if (!query.trim().equals("")) {
            if (searchTimer != null) searchTimer.cancel();
            // Both arguments are 1000 ms, so onFinish runs once after a second and onTick does
            // nothing.
            searchTimer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) { }

                @Override
                public void onFinish() {
                    recyclerView.removeAllViews();
                    items.clear();
                    if (adapter != null) {
                        // The more-apps rows are also cleared because a search load skips the
                        // more-apps refresh that would refill them.
                        adapter.categoryItems.clear();
                        adapter.notifyDataSetChanged();
                    }

                    new LoadItemsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"SEARCH"});
                }
            };
            searchTimer.start();
        }

        return true;
    }
    @Override
    public final void onItemSelected(String id) {

    }

    public final void openNextScreen(String subId3, String title) {
        clickCount += 1;

        // Every Nth click calls showInterstitialAd() instead of opening a screen. With a count of 1 no click ever
        // navigates, and a count of 0 or below never matches.
        if (clickCount == database.getAdsClickCount()) {
            clickCount = 0;
            showInterstitialAd();
        } else {
            // The deeper query, run with an empty search, picks the destination: any row opens
            // SubCategoryActivity4 with SUB_ID_3, and none opens FinalContentActivity.
            Cursor cursor = database.querySubCategory4(mainId, subId, subId2, subId3, "");
            if (cursor.getCount() > 0) {
                // Open Sub Category 4 Screen
                Intent intent = new Intent(SubCategoryActivity3.this, SubCategoryActivity4.class);
                intent.putExtra("MAIN_ID", mainId);
                intent.putExtra("MAIN_TITLE", mainTitle);

                intent.putExtra("TITLE", title);

                intent.putExtra("SUB_ID", subId);
                intent.putExtra("SUB_ID_2", subId2);

                intent.putExtra("SUB_ID_3", subId3);

                this.startActivity(intent);
            } else {
                // Open Final Content Screen
                Intent intent = new Intent(SubCategoryActivity3.this, FinalContentActivity.class);
                intent.putExtra("MAIN_ID", mainId);
                intent.putExtra("MAIN_TITLE", mainTitle);

                intent.putExtra("TITLE", title);

                intent.putExtra("SUB_ID", subId);
                intent.putExtra("SUB_ID_2", subId2);
                intent.putExtra("SUB_ID_3", subId3);
                // Fixed "1" values are passed for the two deepest levels when going straight to
                // final content.
                intent.putExtra("SUB_ID_4", "1");
                intent.putExtra("SUB_ID_5", "1");

                this.startActivity(intent);
            }
            // The cursor is closed after the intent starts on both branches.
            cursor.close();
        }
    }
}
