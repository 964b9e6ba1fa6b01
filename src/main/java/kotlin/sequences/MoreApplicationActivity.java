/*
 * Lists the entries of the ad database's more-apps table, read once on the main thread in
 * onCreate, and shows a banner ad fragment when ads are enabled. Taps come back to this activity
 * through the adapter's ItemClickListener.
 */
package kotlin.sequences;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import da.fire.service.R;

import java.util.ArrayList;

import garteto.AdDatabase;
import garteto.BannerFragment;
import garteto.CategoryItem;
import garteto.FragmentManager;
import garteto.MoreApplicationAdapter;

public class MoreApplicationActivity extends BaseActivity implements MoreApplicationAdapter.ItemClickListener {
    /**
     * One CategoryItem per database row, filled in onCreate before the adapter is created.
     */
    public ArrayList<CategoryItem> apps = new ArrayList<>();

    //ADS
    public androidx.fragment.app.BackStackRecord fragmentTransaction;

    public RecyclerView recyclerView;
    public AdDatabase dbHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_application);

        LinearLayout llView = findViewById(R.id.llView);
        llView.setBackgroundColor(getResources().getColor(Integer.parseInt(context.getBackgroundColor())));

        //Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.more_application));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }

        dbHelper = AdDatabase.getInstance(this);
        // The database must be open before queryMoreApps runs below.
        dbHelper.open();

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));

        // Filled from one query. Columns 0 to 7 are read by position as insertMoreApp stores them:
        // 2 title, 4 Base64 icon, 5 link, 6 text shown, 7 link type. An empty result leaves an
        // empty list with no message.
        apps.clear();
        Cursor cursor = dbHelper.queryMoreApps();
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                CategoryItem item = new CategoryItem();
                item.setId(cursor.getString(0));
                item.setTitle(cursor.getString(2));
                item.setImage(cursor.getString(4));
                item.setDescription(cursor.getString(6));
                // Some columns feed two fields: column 5 sets both the url and the package name,
                // column 6 both the description and the author, and the link type in column 7 is
                // stored as the rating.
                item.setUrl(cursor.getString(5));
                item.setPackageName(cursor.getString(5));
                item.setAuthor(cursor.getString(6));
                item.setRating(cursor.getString(7));
                apps.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Built after the list is filled; this activity is passed in as the click listener.
        MoreApplicationAdapter adapter = new MoreApplicationAdapter(this, apps, this);
        recyclerView.setAdapter(adapter);
        
        // ADS
        if (isAdsEnabled()) {
            // The container is emptied and a BannerFragment is added through a fragment
            // transaction; with ads disabled, the container stays as laid out.
            LinearLayout adViewLayout = findViewById(R.id.adViewLayout);
            adViewLayout.removeAllViews();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
            fragmentTransaction.doAddOp(R.id.adViewLayout, new BannerFragment(), null, 1);
            fragmentTransaction.commit();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
