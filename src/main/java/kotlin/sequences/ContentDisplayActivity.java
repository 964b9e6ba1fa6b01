/*
 * Shows one row of a list at a time as HTML in a WebView and lets the user step through the list,
 * toggle the row's favorite flag, copy it or share it. onCreate reads the launch extras, opens
 * both databases, sets up the WebView and buttons, and then starts ContentLoadTask. The task picks
 * a query by activityMode, fills items, titles and titlesBangla in step, and calls refreshContent
 * for currentPosition when rows exist. refreshContent writes headerHtml, detailHtml and
 * descriptionHtml, and getShareText reuses them, so copy and share always carry the row that was
 * last drawn. Next and previous presses share one counter that sometimes shows an interstitial
 * instead of moving.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import da.fire.service.R;
import garteto.AdDatabase;
import garteto.FavoriteDatabase;
import garteto.BannerFragment;
import garteto.ContactItem;
import garteto.FragmentManager;

@SuppressWarnings({"SameParameterValue", "unused", "FieldCanBeLocal"})
public class ContentDisplayActivity extends BaseActivity implements View.OnClickListener {

    //region Variable
    public String headerHtml, detailHtml, descriptionHtml, mainId = "", subId = "", subId2 = "", subId3 = "", subId4 = "", subId5 = "", activityMode = "", filterData;
    public static final int DEFAULT_INDEX = 0;
    // currentPosition indexes items, titles and titlesBangla alike; clickCount counts next and
    // previous presses towards the interstitial.
    public int currentPosition = DEFAULT_INDEX, clickCount = 0;
    public TextView countView, totalCountView;
    public WebView contentView;
    public ImageView previousButton, nextButton, favoriteButton, copyButton, shareButton, moreAppsButton;
    public AdDatabase database;
    public FavoriteDatabase favoritesRepository;
    // items, titles and titlesBangla are parallel lists: entry i of each comes from the same
    // cursor row.
    public ArrayList<ContactItem> items = new ArrayList<>();
    public Toolbar toolbar;
    public ArrayList<String> titles = new ArrayList<>(), titlesBangla = new ArrayList<>();
    public androidx.fragment.app.BackStackRecord fragmentTransaction;

    //endregion

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();

        return true;
    }

    @SuppressWarnings("StaticFieldLeak")
    @SuppressLint({"UseCompatLoadingForDrawables", "StaticFieldLeak", "SetJavaScriptEnabled"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_display);

        // The defaults above stay in place only when the intent carries no extras at all.
        if (getIntent().getExtras() != null) {
            mainId = getIntent().getExtras().getString("MAIN_ID");
            getIntent().getExtras().getString("MAIN_TITLE");
            subId = getIntent().getExtras().getString("SUB_ID");
            subId2 = getIntent().getExtras().getString("SUB_ID_2");
            subId3 = getIntent().getExtras().getString("SUB_ID_3");
            subId4 = getIntent().getExtras().getString("SUB_ID_4");
            subId5 = getIntent().getExtras().getString("SUB_ID_5");
            getIntent().getExtras().getString("FINAL_ID");
            // Bundle.getInt returns 0 for an absent key, which matches DEFAULT_INDEX, so the first
            // row is shown.
            currentPosition = getIntent().getExtras().getInt("CURRENT_POSITION");
            filterData = getIntent().getExtras().getString("FILTER_DATA");
            activityMode = getIntent().getExtras().getString("ACTIVITY");
        }

        toolbar = findViewById(R.id.toolbar);

        if (activityMode.equals("SEARCH_ALL")) {
        } else if (activityMode.equals("FAVORITE")) {
        } else {
        }

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }

        // Both stores are opened before the load task starts, because doInBackground queries them
        // and the favorite button writes to them.
        database = AdDatabase.getInstance(this);
        database.open();

        favoritesRepository = FavoriteDatabase.getInstance(this);
        favoritesRepository.open();

        contentView = findViewById(R.id.contentView);

        WebSettings webSettings = contentView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);

        // The page font size follows the user's setting held by appContext rather than the WebView
        // default.
        webSettings.setDefaultFontSize(appContext.getFontSize());

        contentView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        contentView.setVerticalScrollBarEnabled(true);
        contentView.setHorizontalScrollBarEnabled(true);
        contentView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        contentView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        contentView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // The listener consumes every long press and long clicks are also turned off, so a press
        // and hold does not reach the WebView's own handling, such as text selection.
        contentView.setOnLongClickListener(new LongClickBlocker());
        contentView.setLongClickable(false);

        countView = findViewById(R.id.countData);
        totalCountView = findViewById(R.id.countDataTotal);
        previousButton = findViewById(R.id.previousBtn);
        nextButton = findViewById(R.id.nextBtn);
        favoriteButton = findViewById(R.id.favorite);
        copyButton = findViewById(R.id.copyToClipBoard);
        shareButton = findViewById(R.id.shareContent);
        moreAppsButton = findViewById(R.id.moreApps);

        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);

        // Rows load off the main thread; nothing is drawn until onPostExecute calls
        // refreshContent. The argument is not read by doInBackground.
        ContentLoadTask task = new ContentLoadTask();
        task.execute("");

        if (isAdsEnabled()) {
            LinearLayout adViewLayout = findViewById(R.id.adViewLayout);
            adViewLayout.removeAllViews();

            FragmentManager fm = getSupportFragmentManager();
            // The ad container is emptied and a BannerFragment is added to it through a committed
            // transaction.
            fragmentTransaction = new androidx.fragment.app.BackStackRecord(fm);
            fragmentTransaction.doAddOp(R.id.adViewLayout, new BannerFragment(), null, 1);
            fragmentTransaction.commit();

            // The interstitial is loaded here so that the click counter in onClick has one ready
            // to show.
            loadInterstitialAd();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint({"SetJavaScriptEnabled", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void refreshContent() {
        // The language setting picks which title list feeds both the toolbar title and the poet
        // line; the header and description are used as stored.
        if (appContext.getLanguage().equals("ENGLISH")) {
            toolbar.setTitle(titles.get(currentPosition));
            detailHtml = "<p style=\"text-align: center;\">" + ("কাব্যগ্রন্থ : " + items.get(currentPosition).bookName + "<br>" + "কবি : " + titles.get(currentPosition)) + "</p><br>";
        } else {
            toolbar.setTitle(titlesBangla.get(currentPosition));
            detailHtml = "<p style=\"text-align: center;\">" + ("কাব্যগ্রন্থ : " + items.get(currentPosition).bookName + "<br>" + "কবি : " + titlesBangla.get(currentPosition)) + "</p><br>";
        }

        // Header
        headerHtml = "<h2 style=\"text-align: center;\"><strong>" + items.get(currentPosition).header + "</strong></h2>";

        // Description
        descriptionHtml = "<div style=\"text-align: justify;\">" + items.get(currentPosition).description + "</div>";

        // Join them all up.
        String html = headerHtml + detailHtml + descriptionHtml;

        // The three fragments are joined into one UTF-8 page with no base URL.
        contentView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

        // The flag is a string: a trimmed "0" shows the unfavorite icon, and any other value shows
        // the favorite icon.
        if (items.get(currentPosition).favorite.trim().equals("0")) {
            favoriteButton.setImageDrawable(getResources().getDrawable(R.drawable.unfavorite_icon));
        } else {
            favoriteButton.setImageDrawable(getResources().getDrawable(R.drawable.favorite_icon));
        }

        //noinspection StringBufferReplaceableByString
        countView.setText(new StringBuilder().append(currentPosition + 1).toString());
        // The count is shown one-based; for example, currentPosition 0 with five rows shows "1" of
        // "5".
        totalCountView.setText(new StringBuilder().append(items.size()).toString());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.copyToClipBoard:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                // Set the clipboard's primary clip.
                ClipData clip = ClipData.newPlainText("Content Text", Html.fromHtml(getShareText()) + "\n\nSource App Name : " + getString(R.string.app_name) + "\nApp Download Link :" + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                clipboard.setPrimaryClip(clip);

                Toast.makeText(appContext, "Text Copied", Toast.LENGTH_SHORT).show();
                break;
            case R.id.favorite:
                // With no rows loaded there is no item to flag.
                if (items.isEmpty()) {
                    break;
                }

                // The toggle is decided by the state stored in AdDatabase, not by the cached item
                // field. Both the store and the item are updated so that refreshContent draws the
                // new icon.
                if (database.isFavorite(items.get(currentPosition).id)) {
                    database.setFavorite("0", items.get(currentPosition).id);
                    items.get(currentPosition).favorite = "0";

                    // In FAVORITE mode the favorites row is only re-flagged, so the list being
                    // browsed keeps its rows; in other modes the row is removed or added outright.
                    if (activityMode.equals("FAVORITE")) {
                        favoritesRepository.updateFavorite(items.get(currentPosition).id, "0");
                    } else {
                        favoritesRepository.removeFavorite(items.get(currentPosition).id);
                    }
                } else {
                    database.setFavorite("1", items.get(currentPosition).id);
                    items.get(currentPosition).favorite = "1";

                    if (activityMode.equals("FAVORITE")) {
                        favoritesRepository.updateFavorite(items.get(currentPosition).id, "1");
                    } else {
                        // Both title variants are stored with the favorite so that the favorites
                        // list can show either language.
                        favoritesRepository.addFavorite(items.get(currentPosition), titles.get(currentPosition), titlesBangla.get(currentPosition));
                    }
                }

                refreshContent();

                break;
            case R.id.nextBtn:
                clickCount++;

                // Every time the shared counter reaches getAdsClickCount() + 3, that press shows
                // the interstitial and resets the counter instead of moving. For example, with a
                // stored count of 2, the fifth press (next or previous in any mix) shows the ad.
                if (clickCount == (database.getAdsClickCount() + 3)) {
                    clickCount = 0;
                    showInterstitialAd();
                } else {
                    // Navigation stops at the last item (at once when empty) and does not wrap.
                    if (currentPosition < (items.size() - 1)) {
                        currentPosition++;
                        refreshContent();
                    }
                }
                break;
            case R.id.previousBtn:
                clickCount++;

                if (clickCount == (database.getAdsClickCount() + 3)) {
                    clickCount = 0;
                    showInterstitialAd();
                } else {
                    // Backward navigation stops at the first row and does not wrap.
                    if (currentPosition != 0) {
                        currentPosition--;
                        refreshContent();
                    }
                }
                break;
            case R.id.shareContent:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is built the same way as the copied text.
                sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(getShareText()) + "\n\nSource App Name : " + getString(R.string.app_name) + "\nApp Download Link :" + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
                startActivity(shareIntent);
                break;
            case R.id.moreApps:
                // Opens the other-apps screen with a slide-in-from-right transition.
                Intent myIntent = new Intent(this, MoreApplicationActivity.class);
                startActivity(myIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final class ContentLoadTask extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showLoading();

            // items is emptied before the background load so that the rows it appends start at
            // index 0.
            items.clear();
        }


        @Override
        protected Boolean doInBackground(String... params) {
            Cursor cursor = null;

            // "SEARCH_ALL1" uses the store's own query, "SEARCH_ALL" searches every row ordered by
            // final_id, "FAVORITE" reads from the favorites store, and any other mode keeps to the
            // exact category path ordered by final_manual_id.
            if (activityMode.equals("SEARCH_ALL1")) {
                cursor = database.queryFinalWithMain(filterData);
            } else if (activityMode.equals("SEARCH_ALL")) {
                if (filterData.equals("")) {
                    cursor = database.database.rawQuery("SELECT final_data.*, main_category.main_title, main_category.main_title_bangla FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id ORDER BY final_data.final_id ASC", null);
                } else {
                    // Each of the nine LIKE parameters gets the term wrapped in %, so a substring
                    // in any listed column matches; for example, "rain" becomes "%rain%".
                    cursor = database.database.rawQuery("SELECT final_data.*, main_category.main_title, main_category.main_title_bangla FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id WHERE final_data.final_title LIKE ? OR final_data.final_title_bangla LIKE ? OR final_data.final_description LIKE ? OR final_data.final_header LIKE ? OR final_data.final_header_bangla LIKE ? OR final_data.final_demo LIKE ? OR final_data.final_extra LIKE ? OR final_data.final_data LIKE ? OR final_data.final_status LIKE ? ORDER BY final_data.final_id ASC",
                            new String[]{"%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%"});
                }
            } else if (activityMode.equals("FAVORITE")) {
                cursor = favoritesRepository.getFavorites(filterData);
            } else {
                if (filterData.equals("")) {
                    cursor = database.database.rawQuery("SELECT final_data.*, main_category.main_title, main_category.main_title_bangla FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id where final_data.main_id=? AND final_data.sub_id=? AND final_data.sub_id_2=? AND final_data.sub_id_3=? AND final_data.sub_id_4=? AND final_data.sub_id_5=? ORDER BY final_data.final_manual_id ASC",
                            new String[]{mainId, subId, subId2, subId3, subId4, subId5});
                } else {
                    cursor = database.database.rawQuery("SELECT final_data.*, main_category.main_title, main_category.main_title_bangla FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id where (final_data.main_id=?) AND (final_data.sub_id=?)  AND (final_data.sub_id_2=?) AND (final_data.sub_id_3=?) AND (final_data.sub_id_4=?) AND (final_data.sub_id_5=?) AND (final_data.final_title LIKE ? OR final_data.final_title_bangla LIKE ? OR final_data.final_description LIKE ? OR final_data.final_header LIKE ? OR  final_data.final_header_bangla LIKE ? OR final_data.final_demo LIKE ? OR final_data.final_extra LIKE ? OR final_data.final_data LIKE ? OR final_data.final_status LIKE ?) ORDER BY final_data.final_manual_id ASC",
                            new String[]{mainId, subId, subId2, subId3, subId4, subId5, "%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%"});
                }
            }

            // Indexes 0 to 18 build the ContactItem. The joined queries list main_title and
            // main_title_bangla last, and these are read here as indexes 19 and 20 into the title
            // lists.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    ContactItem item = new ContactItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14), cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getString(18));

                    items.add(item);

                    titles.add(cursor.getString(19));
                    titlesBangla.add(cursor.getString(20));
                } while (cursor.moveToNext());
            }

            cursor.close();

            // The result is always TRUE, so onPostExecute decides by whether items is empty.
            return Boolean.TRUE;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // With no rows there is no item to show, so the page stays blank.
            if (!items.isEmpty()) {
                refreshContent();
            }

            // The loading indicator is hidden whether or not any row loaded.
            hideLoading();
        }
    }


    // Consumes long presses on the content view.
    private static class LongClickBlocker implements View.OnLongClickListener {
        private LongClickBlocker() {
        }

        @Override
        public boolean onLongClick(View view) {
            // Returning true marks the long press as consumed.
            return true;
        }
    }

    public final String getShareText() {
        // The fragments are still HTML here; callers convert them with Html.fromHtml before
        // copying or sharing.
        return headerHtml + "\n" + detailHtml + "\n\n" + descriptionHtml;
    }
}
