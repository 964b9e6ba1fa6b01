/*
 * Lists favorite rows grouped by category in a RecyclerView whose groups can expand and collapse,
 * with a search that runs after a delay. onCreate applies the colors from appContext, opens both
 * stores and, if loading is enabled, runs FavoriteLoadTask. The task first deletes rows whose flag
 * is "0", then reads the cursor and groups consecutive rows that share column 2 into CategoryGroup
 * objects. onPostExecute appends these to the activity's lists, builds the adapter and expands
 * every group. Typing in the search box restarts a one-second timer that stores the query, clears
 * the groups and runs the task again.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;

import da.fire.service.R;
import garteto.AdDatabase;
import garteto.FavoriteDatabase;
import garteto.BannerFragment;
import garteto.CategoryGroup;
import garteto.FavoriteItem;
import garteto.FavoriteListAdapter;
import garteto.ToggleClickListener;
import garteto.FragmentManager;

@SuppressWarnings({"SameParameterValue", "FieldCanBeLocal"})
public class FavoriteActivity extends BaseActivity implements SearchView.OnQueryTextListener, FavoriteListAdapter.ItemCallback, FavoriteListAdapter.ActionCallback {
    public AdDatabase database;
    public FavoriteDatabase favoritesRepository;
    public RecyclerView recyclerView;
    // categories holds the groups given to the adapter; favoriteItems is the flat list of every
    // loaded row.
    public ArrayList<CategoryGroup> categories = new ArrayList<>();
    public String searchQuery = "";
    public Button toggleButton;
    // This tracks which state the toggle button last set; toggleList flips it.
    public boolean allExpanded = false;
    public ArrayList<FavoriteItem> favoriteItems = new ArrayList<>();
    public FavoriteListAdapter adapter;
    // This is the pending search delay, which is replaced on each query change.
    public CountDownTimer searchTimer;
    public static final int DEFAULT_INDEX = 0;
    public SearchView searchView;
    public int listPosition = DEFAULT_INDEX;
    public TextView emptyView;
    public androidx.fragment.app.BackStackRecord fragmentTransaction;
    // Row taps counted towards the interstitial.
    public int clickCount;

    public final int getImageResourceId(String str) {
        // Resolves a drawable by its trimmed name, for example " star " becomes "star";
        // getIdentifier returns 0 when no drawable has that name.
        return getResources().getIdentifier("@drawable/" + str.trim(), null, getPackageName());
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();

        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_favorite);

        LinearLayout llView = findViewById(R.id.llView);
        // The stored colors are strings holding resource ids, so a non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        llView.setBackgroundColor(getResources().getColor(Integer.parseInt(appContext.getBackgroundColor())));

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Favorite Items");

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));

        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();

        // Change animations are turned off, so rows updated in place, such as on expand and
        // collapse, redraw without the change animation.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        emptyView = findViewById(R.id.noFavorite);
        emptyView.setTextColor(getResources().getColor(Integer.parseInt(appContext.getTextColor())));

        database = AdDatabase.getInstance(this);
        database.open();

        favoritesRepository = FavoriteDatabase.getInstance(this);
        favoritesRepository.open();

        // When loading is off, no task runs, so the list stays empty and emptyView keeps its
        // layout visibility.
        if (appContext.isLoadEnabled()) {
            // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of queuing
            // on the serial default executor.
            new FavoriteLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        }

        toggleButton = findViewById(R.id.toggleList);
        toggleButton.setBackgroundColor(getResources().getColor(Integer.parseInt(appContext.getButtonColor())));
        toggleButton.setOnClickListener(new ToggleClickListener(this, 1));

        if (isAdsEnabled()) {
            LinearLayout adViewLayout = findViewById(R.id.adViewLayout);
            adViewLayout.removeAllViews();

            FragmentManager fm = getSupportFragmentManager();
            fragmentTransaction = new androidx.fragment.app.BackStackRecord(fm);
            fragmentTransaction.doAddOp(R.id.adViewLayout, new BannerFragment(), null, 1);
            fragmentTransaction.commit();

            loadInterstitialAd();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final class FavoriteLoadTask extends AsyncTask<String, String, Boolean> {
        /**
         * lastCategory is the column-2 key of the group being filled; itemIndex is a running
         * position across all rows, stored in each FavoriteItem.
         */
        public String lastCategory;
        public int itemIndex = DEFAULT_INDEX;
        // Groups and items read in the background; onPostExecute moves them into the activity's lists
        public ArrayList<CategoryGroup> groups = new ArrayList<>();
        public ArrayList<FavoriteItem> rows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean result = false;

            // Rows whose favorite column is "0" are purged before the query, so entries un-flagged
            // but kept in place elsewhere vanish on the next load.
            favoritesRepository.database.delete("favorite", "favorite = ?", new String[]{"0"});

            Cursor cursor = favoritesRepository.getFavorites(searchQuery);

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Grouping only merges consecutive rows, so a key that comes back later starts a
                // new group; for example, the keys A, A, B, A give the groups A(2), B(1) and A(1).
                lastCategory = cursor.getString(2);

                ArrayList<FavoriteItem> items;

                items = new ArrayList<>();
                // A group takes its titles from columns 19 and 20 and its image from the drawable
                // named in column 12, all from its first row.
                groups.add(new CategoryGroup(cursor.getString(2), cursor.getString(19), items, getImageResourceId(cursor.getString(12)), cursor.getString(19), cursor.getString(20)));

                do {
                    if (lastCategory.equals(cursor.getString(2))) {
                        FavoriteItem item = new FavoriteItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14), cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getString(18), itemIndex);

                        items.add(item);
                        rows.add(item);
                    } else {
                        lastCategory = cursor.getString(2);

                        // A fresh list is made, so the previous group keeps the list it was built
                        // with.
                        items = new ArrayList<>();

                        FavoriteItem item = new FavoriteItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14), cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getString(18), itemIndex);

                        items.add(item);
                        rows.add(item);

                        groups.add(new CategoryGroup(cursor.getString(2), cursor.getString(19), items, getImageResourceId(cursor.getString(12)), cursor.getString(19), cursor.getString(20)));
                    }

                    // The index counts rows overall, not per group; for example, the third row
                    // read gets 2 even if it opens a new group.
                    itemIndex++;
                } while (cursor.moveToNext());

                // The result is true only when at least one row was read.
                result = true;
            }
            cursor.close();

            return result;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            categories.addAll(groups);
            favoriteItems.addAll(rows);

            if (result) {
                // The adapter is rebuilt on each load with the current language setting and this
                // activity as its callbacks.
                adapter = new FavoriteListAdapter(categories, FavoriteActivity.this, FavoriteActivity.this, FavoriteActivity.this, appContext.getLanguage());

                recyclerView.setAdapter(adapter);

                // Setting the flag to false before toggleList flips it to true, so every group
                // starts expanded and the button shows the collapse text.
                allExpanded = false;
                toggleList();

                emptyView.setVisibility(View.GONE);
            } else {
                Toast.makeText(appContext, "Sorry! No Data found.", Toast.LENGTH_SHORT).show();

                // With no rows, the empty message is shown in place of the list.
                emptyView.setVisibility(View.VISIBLE);
            }

            hideLoading();
        }
    }

    public final void toggleList() {
        // Only groups whose state differs from the target are toggled, so groups that were opened
        // or closed by hand all end in the same state.
        if (allExpanded) {
            allExpanded = false;

            toggleButton.setText(getResources().getString(R.string.expand_list));

            for (int i = DEFAULT_INDEX; i < categories.size(); i++) {
                if (adapter.isGroupExpanded(categories.get(i))) {
                    adapter.toggleGroup(categories.get(i));
                }
            }
        } else {
            allExpanded = true;
            toggleButton.setText(getResources().getString(R.string.collapse_list));

            for (int i = DEFAULT_INDEX; i < categories.size(); i++) {
                if (!adapter.isGroupExpanded(categories.get(i))) {
                    adapter.toggleGroup(categories.get(i));
                }
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sub_category, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Query text changes from the search view are sent to onQueryTextChange below.
        searchView.setOnQueryTextListener(this);

        return true;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onItemClick(String value) {

    }

    @Override
    public final boolean onQueryTextChange(final String query) {
        // Each change cancels the pending timer, so only the last change within a second runs a
        // search; for example, typing "ab" quickly cancels the timer for "a".
        if (searchTimer != null) {
            searchTimer.cancel();
        }

        // The interval equals the duration, so onTick does no useful work and onFinish fires once
        // after one second.
        searchTimer = new CountDownTimer(1000, 1000) {
            public void onFinish() {
                searchQuery = query.toLowerCase();

                // Old rows and groups are cleared and the adapter is refreshed before the new task
                // appends its groups.
                recyclerView.removeAllViews();
                categories.clear();
                if (adapter != null) adapter.refresh();

                new FavoriteLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "SEARCH");
            }

            public void onTick(long millisUntilFinished) {
            }
        }.start();

        // Returning false leaves the SearchView's default handling of the change in place.
        return false;
    }
}
