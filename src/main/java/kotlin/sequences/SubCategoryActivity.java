/*
 * Opens the shared AdDatabase and reads MAIN_ID and MAIN_TITLE from the intent. When
 * t.isDatabaseReady() is true, it runs LoadTask on the thread pool to fill items and attach a
 * LevelAdapter. Text typed into the toolbar search is stored lowercased in searchQuery, and one
 * second after the last change items is cleared and LoadTask runs again. Closing the search clears
 * the text and reloads the whole level. Tapping a row calls openNextLevel, which counts the
 * level-2 rows to choose the next screen.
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

import java.util.ArrayList;

import da.fire.service.R;
import garteto.AdDatabase;
import garteto.CategoryItem;
import garteto.ContentItem;
import garteto.LevelAdapter;

/**
 * Level 1 of a main category: lists its sub_category rows, with a search, and opens the tapped one's
 * level 2 or, when it has none, its contacts.
 */
public class SubCategoryActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    public RecyclerView recyclerView;
    public LevelAdapter adapter;
    public ArrayList<Object> items = new ArrayList<>();
    /**
     * The empty defaults stand when the intent has no extras. searchQuery is read by every
     * LoadTask query.
     */
    public String mainId = "", mainTitle = "", searchQuery = "";
    public AdDatabase dbHelper;
    public SearchView searchView;
    /**
     * The timer is kept so the next keystroke can cancel the pending search before starting a new
     * one.
     */
    public CountDownTimer searchTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        dbHelper = AdDatabase.getInstance(this);
        // The database is opened before any query; LoadTask and openNextLevel both read through
        // this helper.
        dbHelper.open();
        ((LinearLayout) findViewById(R.id.llView)).setBackgroundColor(getResources().getColor(Integer.parseInt(t.getBackgroundColor())));
        if (getIntent().getExtras() != null) {
            mainId = getIntent().getExtras().getString("MAIN_ID");
            mainTitle = getIntent().getExtras().getString("MAIN_TITLE");
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(mainTitle);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        // When the database is not ready, no load starts here and the list stays empty. After
        // that, only the search handlers start a load.
        if (t.isDatabaseReady()) {
            // doInBackground ignores this argument. The search passes "SEARCH", but the filter
            // always comes from searchQuery.
            new LoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        }
    }

    /** Reads the main category's sub_category rows that match the search into items. */
    @SuppressLint("StaticFieldLeak")
    public final class LoadTask extends AsyncTask<String, Void, Boolean> {
        // Filled off the main thread; onPostExecute moves the rows into items.
        public ArrayList<Object> rows = new ArrayList<>();

        @Override
        public final void onPreExecute() {
            showLoading();
        }

        @Override
        public final Boolean doInBackground(String... strings) {
            // searchQuery is read when the background task runs, not when it was started. A text
            // change made before this point therefore applies to this load.
            Cursor cursor = dbHelper.querySubCategory(mainId, searchQuery);
            // Column 0 is the sub_id; 3 to 8 are the texts, in ContentItem's order.
            while (cursor.moveToNext()) {
                rows.add(new ContentItem(cursor.getString(0), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8)));
            }
            cursor.close();
            // The result is true when at least one row matched. An empty result makes
            // onPostExecute show a toast instead of making an adapter.
            return !rows.isEmpty();
        }

        @Override
        public final void onPostExecute(Boolean found) {
            // Rows are appended rather than replacing items, which is why every caller that
            // reloads clears items first.
            items.addAll(rows);
            if (found) {
                // A fresh adapter is made on each load that finds rows, always over the same items
                // list.
                adapter = new LevelAdapter(SubCategoryActivity.this, items, t.getLanguage()) {
                    @Override
                    public void open(String id, String title) {
                        openNextLevel(id, title);
                    }

                    @Override
                    public String[] app(CategoryItem item) {
                        return null;
                    }
                };
                recyclerView.setAdapter(adapter);
            } else {
                // When nothing matches, any earlier adapter stays attached and shows items, which
                // the reload path has already emptied.
                Toast.makeText(t, "Sorry! No data found.", Toast.LENGTH_SHORT).show();
            }
            hideLoading();
        }
    }

    /** Opens the sub-category's level 2, or its contacts when it has no level 2. */
    public final void openNextLevel(String subId, String title) {
        // The query uses an empty search text, and only its row count is used. The cursor is
        // closed before the next screen starts.
        Cursor cursor = dbHelper.querySubCategory2(mainId, subId, "");
        int count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            startActivity(new Intent(this, SubCategoryActivity2.class).putExtra("MAIN_ID", mainId).putExtra("MAIN_TITLE", mainTitle).putExtra("TITLE", title).putExtra("SUB_ID", subId));
        } else {
            // When there is no level 2, the deeper ids are sent as "1". For example, MAIN_ID 4 and
            // SUB_ID 7 open the contacts with SUB_ID_2 to SUB_ID_5 all set to "1".
            startActivity(new Intent(this, FinalContentActivity.class).putExtra("MAIN_ID", mainId).putExtra("MAIN_TITLE", mainTitle).putExtra("TITLE", title).putExtra("SUB_ID", subId).putExtra("SUB_ID_2", "1").putExtra("SUB_ID_3", "1").putExtra("SUB_ID_4", "1").putExtra("SUB_ID_5", "1"));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sub_category, menu);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(((SearchManager) getSystemService(Context.SEARCH_SERVICE)).getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);
        // Closing the search is detected by the search view detaching from the window.
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            // Closing the search shows the whole list again.
            @Override
            public void onViewDetachedFromWindow(View view) {
                // The order matters: the query is reset, and items is emptied and redrawn, before
                // the reload appends the full list.
                searchQuery = "";
                items.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                new LoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
            }
        });
        return true;
    }

    /** Searches the level one second after the last change of a non-blank text. */
    @Override
    public final boolean onQueryTextChange(String query) {
        // The text is lowercased before storing, so "Fire" searches as "fire". Blank text is
        // stored too, but it starts no new timer.
        searchQuery = query.toLowerCase();
        if (!query.trim().equals("")) {
            // Cancelling the earlier timer restarts the one-second wait. Typing "fi" then "fir"
            // quickly therefore gives one load, for "fir".
            if (searchTimer != null) {
                searchTimer.cancel();
            }
            // The interval equals the total time, so only onFinish does any work; onTick is empty.
            searchTimer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    items.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    new LoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "SEARCH");
                }
            }.start();
        }
        // Returning true tells the SearchView the change was handled.
        return true;
    }
}
