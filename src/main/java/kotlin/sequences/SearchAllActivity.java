/*
 * Shows the rows returned by AdDatabase.queryFinalWithMain as collapsible category groups,
 * filtered by a lowercased search query. onCreate opens both databases and starts a
 * LoadResultsTask. Submitting a query, or closing the search view, clears items, refreshes the
 * adapter and starts a new task. The task reads the cursor on a background thread into its own
 * groups list. onPostExecute then appends those groups to the shared items list and builds a new
 * CategoryAdapter over it. For a non-empty submitted search it also expands every group through
 * toggleList, and the expanded flag records which way toggleList last went.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.navigation.NavigationView;

import da.fire.service.R;

import java.util.ArrayList;

import garteto.AdDatabase;
import garteto.FavoriteDatabase;
import garteto.BannerFragment;
import garteto.CategoryAdapter;
import garteto.CategoryGroup;
import garteto.FavoriteItem;
import garteto.SearchAllToggleListener;
import garteto.FragmentManager;

public class SearchAllActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, SearchView.OnQueryTextListener, CategoryAdapter.ItemClickListener, CategoryAdapter.FavoriteClickListener {

    /**
     * Opened in onCreate before any LoadResultsTask starts, because doInBackground queries it
     * through this field.
     */
    public AdDatabase dbHelper;
    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    public FavoriteDatabase favoriteDatabase;
    public SearchView searchView;
    public androidx.fragment.app.BackStackRecord fragmentTransaction;
    /**
     * Passed unchanged to queryFinalWithMain on every load; set lowercased on submit and reset to
     * empty when the search view detaches.
     */
    public String query = "";

    /**
     * The adapter is built over this same list, so clearing it and calling refresh empties the
     * display before a reload refills it.
     */
    public ArrayList<CategoryGroup> items = new ArrayList<>();
    /**
     * True after toggleList expanded every group; toggleList flips it and picks the button label
     * from it.
     */
    public boolean expanded = false;
    public Button toggleButton;
    public int pageOffset = 0;

    public static final int DEFAULT_INDEX = 0;

    public int getDrawableResId(String drawableName) {
        String imgNm = "@drawable/" + drawableName.trim();
        return getResources().getIdentifier(imgNm, null, getPackageName());
    }

    @Override
    public void onNavigationItemSelected(MenuItem menuItem) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all);
        LinearLayout llView = (LinearLayout) findViewById(R.id.llView);
        // The colour is stored as a decimal resource id in a string, parsed and then resolved; a
        // non-numeric string throws NumberFormatException here.
        llView.setBackgroundColor(getResources().getColor(Integer.parseInt(t.getBackgroundColor())));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.search_all));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Turning off change animations stops rows from cross-fading when groups expand or
        // collapse.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        dbHelper = AdDatabase.getInstance(this);
        dbHelper.open();
        favoriteDatabase = FavoriteDatabase.getInstance(this);
        favoriteDatabase.open();
        // Without this check the list stays empty until a search is submitted or the search view
        // closes.
        if (t.isDatabaseReady()) {
            // An empty action keeps the groups collapsed; only "SEARCH" makes onPostExecute call
            // toggleList.
            new LoadResultsTask().execute("");
        }
        toggleButton = (Button) findViewById(R.id.toggleList);
        toggleButton.setBackgroundColor(getResources().getColor(Integer.parseInt(t.getThemePrimaryColor())));
        toggleButton.setOnClickListener(new SearchAllToggleListener(this));
        if (isAdsEnabled()) {
            LinearLayout adViewLayout = (LinearLayout) findViewById(R.id.adViewLayout);
            // Clears whatever the layout holds before the banner fragment is added into the same
            // container.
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
        // The sub_category menu must hold an action_search item whose action view is a SearchView,
        // or the cast and findViewById calls below fail.
        getMenuInflater().inflate(R.menu.sub_category, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setSubmitButtonEnabled(true);
        // search_go_btn is the submit button enabled just above; only its icon is replaced.
        ImageView searchGoBtn = (ImageView) this.searchView.findViewById(R.id.search_go_btn);
        searchGoBtn.setImageResource(R.drawable.ic_search);
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View arg0) {
            }

            @Override
            public void onViewDetachedFromWindow(View arg0) {
                // Closing the search view drops the filter and reloads with an empty action, so
                // the unfiltered groups come back collapsed.
                query = "";
                recyclerView.removeAllViews();
                items.clear();
                if (adapter != null) adapter.refresh();
                new LoadResultsTask().execute("");
            }
        });
        return true;
    }

    @Override
    public boolean onQueryTextChange(String formText) {
        // Returning true consumes each keystroke, so the list changes only on submit.
        return true;
    }

    @Override
    public void onQueryTextSubmit(String searchText) {
        // Lowercasing means "Maps" and "maps" send the same query.
        query = searchText.toLowerCase();
        // Clearing comes first because onPostExecute appends to items rather than replacing it.
        recyclerView.removeAllViews();
        items.clear();
        if (adapter != null) adapter.refresh();
        new LoadResultsTask().execute("SEARCH");
    }

    @SuppressLint("StaticFieldLeak")
    public final class LoadResultsTask extends AsyncTask<String, Void, Boolean> {
        public String currentCategory;
        /**
         * Running row index across all groups, stored in each FavoriteItem: with rows in
         * categories A, A, B, positions are 0 and 1 in group A and 2 in group B.
         */
        public int position = 0;
        public String searchAction = "";
        // Groups read in the background; onPostExecute moves them into items
        public ArrayList<CategoryGroup> groups = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        public Boolean doInBackground(String... params) {
            boolean itemCreated;
            searchAction = params[0];
            // Column layout used below: 0 to 18 are item fields with 2 as the category key, 19 is
            // the group title when the language is ENGLISH and 20 otherwise, and 22 names the
            // group's drawable.
            Cursor details = dbHelper.queryFinalWithMain(query);
            if (details.getCount() > 0) {
                itemCreated = true;
                details.moveToFirst();
                // The first group is created before the loop around an empty favoriteList, which
                // the first pass fills because its category matches.
                currentCategory = details.getString(2);
                ArrayList<FavoriteItem> favoriteList = new ArrayList<>();
                if (t.getLanguage().equals("ENGLISH")) {
                    groups.add(new CategoryGroup(details.getString(2), details.getString(19), favoriteList, getDrawableResId(details.getString(22)), details.getString(19), details.getString(20)));
                } else {
                    groups.add(new CategoryGroup(details.getString(2), details.getString(20), favoriteList, getDrawableResId(details.getString(22)), details.getString(19), details.getString(20)));
                }
                // Rows are grouped by category; a new group starts whenever the category changes
                do {
                    // Grouping assumes rows of one category are consecutive: categories A, B, A
                    // yield three groups, with A appearing twice.
                    if (currentCategory.equals(details.getString(2))) {
                        favoriteList.add(new FavoriteItem(details.getString(0), details.getString(1), details.getString(2), details.getString(3), details.getString(4), details.getString(5), details.getString(6), details.getString(7), details.getString(8), details.getString(9), details.getString(10), details.getString(11), details.getString(12), details.getString(13), details.getString(14), details.getString(15), details.getString(16), details.getString(17), details.getString(18), this.position));
                    } else {
                        currentCategory = details.getString(2);
                        // A fresh list is needed so the previous group keeps only its own items.
                        favoriteList = new ArrayList<>();
                        favoriteList.add(new FavoriteItem(details.getString(0), details.getString(1), details.getString(2), details.getString(3), details.getString(4), details.getString(5), details.getString(6), details.getString(7), details.getString(8), details.getString(9), details.getString(10), details.getString(11), details.getString(12), details.getString(13), details.getString(14), details.getString(15), details.getString(16), details.getString(17), details.getString(18), this.position));
                        if (t.getLanguage().equals("ENGLISH")) {
                            groups.add(new CategoryGroup(details.getString(2), details.getString(19), favoriteList, getDrawableResId(details.getString(22)), details.getString(19), details.getString(20)));
                        } else {
                            groups.add(new CategoryGroup(details.getString(2), details.getString(20), favoriteList, getDrawableResId(details.getString(22)), details.getString(19), details.getString(20)));
                        }
                    }
                    this.position++;
                } while (details.moveToNext());
            } else {
                itemCreated = false;
            }
            // Closed on both the empty and non-empty paths.
            details.close();
            // False only when the query matched no rows.
            return itemCreated;
        }

        @Override
        public void onPostExecute(Boolean resultSet) {
            super.onPostExecute(resultSet);
            // Runs on the UI thread, so items is only changed there; on an empty result groups is
            // empty and nothing is added.
            items.addAll(groups);
            if (resultSet) {
                // A new adapter is built on every load, over the same items list.
                adapter = new CategoryAdapter(items, SearchAllActivity.this, SearchAllActivity.this, SearchAllActivity.this, t.getLanguage());
                recyclerView.setAdapter(adapter);
                // expanded is forced to false first so toggleList takes its expand branch and
                // opens every matching group.
                if (!query.equals("") && searchAction.equals("SEARCH")) {
                    expanded = false;
                    toggleList();
                }

            } else {
                // The previous adapter stays attached, now over the emptied items list.
                Toast.makeText(t, "Sorry! No Data found.", Toast.LENGTH_SHORT).show();
            }
            // Paired with showLoading in onPreExecute and reached on both result paths.
            hideLoading();
        }
    }

    /**
     * Needs adapter to exist. Collapsing toggles only groups that are open and expanding only
     * groups that are closed, so groups already in the target state are left alone. The button
     * then names the action its next press will perform.
     */
    public void toggleList() {
        int i = 0;
        if (expanded) {
            expanded = false;
            toggleButton.setText(getResources().getString(R.string.expand_list));
            for (i = 0; i < items.size(); i++) {
                if (adapter.isExpanded(items.get(i)))
                    adapter.toggleGroup(items.get(i));
            }
        } else {
            expanded = true;
            toggleButton.setText(getResources().getString(R.string.collapse_list));
            while (i < items.size()) {
                if (!adapter.isExpanded(items.get(i)))
                    adapter.toggleGroup(items.get(i));
                i++;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back key.
        onBackPressed();
        return true;
    }
}
