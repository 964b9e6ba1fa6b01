/*
 * Displays one item at a time from the rows that share a final id, rendered as HTML in a WebView.
 * Intent extras supply the final id, main title and calling screen name. LoadContentTask fills
 * contents, titles and titlesBangla in parallel, index for index, then displayContent renders
 * currentIndex. The previous and next buttons move that index, but on the click that reaches the
 * database's click count plus three an interstitial ad is shown instead. The favorite button
 * toggles the flag in both AdDatabase and FavoriteDatabase. Copy and share build plain text from
 * buildShareText, and a banner fragment is added when ads are enabled.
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
import garteto.FragmentManager;
import garteto.BannerFragment;
import garteto.ContactItem;
import garteto.ContentLongClickListener;

public class SingleContentDisplayActivity extends BaseActivity {

    /**
     * Index into contents, titles and titlesBangla, which stay the same length.
     */
    public int currentIndex;
    public WebView contentWebView;
    public TextView countText, countTotalText;
    public ImageView previousButton, nextButton, favoriteButton, copyButton, shareButton, moreAppsButton;
    public Toolbar toolbar;
    public AdDatabase dbHelper;
    public FavoriteDatabase favoriteManager;
    public androidx.fragment.app.BackStackRecord fragmentTransaction;
    /**
     * These empty defaults apply when the intent carries no extras.
     */
    public String mainTitle = "", finalId = "", activityName = "";
    public static final int ZERO_INDEX = 0;
    public ArrayList<ContactItem> contents = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>(), titlesBangla = new ArrayList<>();
    /**
     * Counts navigation clicks since the last interstitial ad.
     */
    public int clickCount = 0;

    public final String buildShareText() {
        // With title "A", main title "M", subtitle " S " and content "<p>x</p>", the result is
        // "A\n( M --- S )\n\nx". A blank subtitle drops the " --- " part, and fromHtml strips the
        // markup.
        return contents.get(currentIndex).title + "\n( "
                + mainTitle
                + (!contents.get(currentIndex).subTitle.trim().equals("") ? (" --- " + contents.get(currentIndex).subTitle.trim()) : "")
                + " )\n\n"
                + Html.fromHtml(contents.get(currentIndex).content).toString();
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void displayContent() {

        String text;
        String title;

        // "ENGLISH" uses titles and any other view type uses titlesBangla; the heading rules are
        // the same in both branches.
        if (app.getItemViewType().equals("ENGLISH")) {
            toolbar.setTitle(titles.get(currentIndex));

            // Non-blank reference and subtitle give "( category title --- subtitle )", which does
            // not show the reference itself. A reference alone gives "( reference )", a subtitle
            // alone gives it untrimmed, and neither gives no heading line.
            if (!contents.get(currentIndex).reference.trim().equals("") && !contents.get(currentIndex).subTitle.trim().equals("")) {
                title = "<p style=\"text-align: center;\">( " + titles.get(currentIndex) + " --- " + contents.get(currentIndex).subTitle.trim() + " )</p>\n";
            } else if (!contents.get(currentIndex).reference.trim().equals("") && contents.get(currentIndex).subTitle.trim().equals("")) {
                title = "<p style=\"text-align: center;\">( " + contents.get(currentIndex).reference + " )</p>\n";
            } else if (contents.get(currentIndex).reference.trim().equals("") && !contents.get(currentIndex).subTitle.trim().equals("")) {
                title = "<p style=\"text-align: center;\">( " + contents.get(currentIndex).subTitle + " )</p>\n";
            } else {
                title = "";
            }
        } else {
            toolbar.setTitle(titlesBangla.get(currentIndex));
            if (!contents.get(currentIndex).reference.trim().equals("") && !contents.get(currentIndex).subTitle.trim().equals("")) {
                title = "<p style=\"text-align: center;\">( " + titlesBangla.get(currentIndex) + " --- " + contents.get(currentIndex).subTitle.trim() + " )</p>\n";
            } else if (!contents.get(currentIndex).reference.trim().equals("") && contents.get(currentIndex).subTitle.trim().equals("")) {
                title = "<p style=\"text-align: center;\">( " + contents.get(currentIndex).reference + " )</p>\n";
            } else if (contents.get(currentIndex).reference.trim().equals("") && !contents.get(currentIndex).subTitle.trim().equals("")) {
                title = "<p style=\"text-align: center;\">( " + contents.get(currentIndex).subTitle + " )</p>\n";
            } else {
                title = "";
            }
        }

        // Title and content go into the page as raw HTML, without escaping.
        text = "<h2 style=\"text-align: center;\"><strong>" + contents.get(currentIndex).title + "</strong></h2>\n"
                + title
                + "<div style=\"text-align: justify;\">" + contents.get(currentIndex).content + "</div>";

        contentWebView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
        // Only "0" means not a favorite; any other value shows the filled icon.
        if (contents.get(currentIndex).favorite.trim().equals("0")) {
            favoriteButton.setImageDrawable(getResources().getDrawable(R.drawable.unfavorite_icon));
        } else {
            favoriteButton.setImageDrawable(getResources().getDrawable(R.drawable.favorite_icon));
        }
        // The position is 1-based: index 0 of 5 items shows "1" and "5".
        countText.setText(currentIndex + 1 + "");
        countTotalText.setText(contents.size() + "");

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

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_display);

        Intent previous = getIntent();
        // Without extras, finalId stays empty and the query in LoadContentTask finds no rows.
        if (previous.getExtras() != null) {
            String MAIN_ID = getIntent().getExtras().getString("MAIN_ID");
            mainTitle = getIntent().getExtras().getString("MAIN_TITLE");
            String SUB_ID = getIntent().getExtras().getString("SUB_ID");
            finalId = getIntent().getExtras().getString("FINAL_ID");
            String FILTER_TEXT = getIntent().getExtras().getString("FILTER_DATA");
            activityName = getIntent().getExtras().getString("ACTIVITY");
        }
        toolbar = findViewById(R.id.toolbar);
        if (activityName.equals("SEARCH_ALL")) {
        } else if (activityName.equals("FAVORITE")) {
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }

        dbHelper = AdDatabase.getInstance(this);
        // Both databases are opened before LoadContentTask or any click handler reads them.
        dbHelper.open();
        favoriteManager = FavoriteDatabase.getInstance(this);
        favoriteManager.open();

        contentWebView = findViewById(R.id.contentView);
        contentWebView.getSettings().setLoadsImagesAutomatically(true);
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.getSettings().setBuiltInZoomControls(true);
        contentWebView.getSettings().setDisplayZoomControls(false);
        contentWebView.getSettings().setSupportZoom(true);
        contentWebView.getSettings().setDomStorageEnabled(true);
        // The content size saved in SettingActivity is read once here, so later changes show only
        // when the activity is recreated.
        contentWebView.getSettings().setDefaultFontSize(app.getContentFontSize());
        contentWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        contentWebView.setVerticalScrollBarEnabled(true);
        contentWebView.setHorizontalScrollBarEnabled(true);
        contentWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        contentWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        contentWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        contentWebView.setOnLongClickListener(new ContentLongClickListener());
        contentWebView.setLongClickable(false);

        countText = findViewById(R.id.countData);
        countTotalText = findViewById(R.id.countDataTotal);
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
        // The task starts only after every view is looked up, because its onPostExecute calls
        // displayContent, which uses all of them.
        new LoadContentTask().execute("");

        if (isAdsEnabled()) {
            LinearLayout adViewLayout = findViewById(R.id.adViewLayout);
            // The container is emptied first so it holds only the banner added below.
            adViewLayout.removeAllViews();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
            fragmentTransaction.doAddOp(R.id.adViewLayout, new BannerFragment(), null, 1);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.previousBtn:
                clickCount += 1;
                // Every few navigation clicks an ad is shown instead of moving.
                if (clickCount == dbHelper.getAdsClickCount() + 3) {
                    clickCount = ZERO_INDEX;
                    showInterstitialAd();
                } else {
                    // At the first item the click is still counted but the index does not move.
                    if (currentIndex != ZERO_INDEX) {
                        currentIndex -= 1;
                        displayContent();
                    }
                }
                break;
            case R.id.nextBtn:

                clickCount += 1;

                if (clickCount == dbHelper.getAdsClickCount() + 3) {
                    clickCount = ZERO_INDEX;
                    showInterstitialAd();
                } else {
                    // At the last item, or with no items, the click only counts toward the ad.
                    if (currentIndex < contents.size() - 1) {
                        currentIndex += 1;
                        displayContent();
                    }
                }
                break;
            case R.id.favorite:
                // The favorite state is read from dbHelper, not from favorite. The cached
                // favorite is updated too, so displayContent draws the matching icon.
                if (dbHelper.isFavorite(contents.get(currentIndex).id)) {
                    dbHelper.setFavorite("0", contents.get(currentIndex).id);
                    contents.get(currentIndex).favorite = "0";
                    // When opened from the favorites screen, the favorite row keeps its entry and
                    // only its flag changes; elsewhere the entry is removed or added.
                    if (activityName.equals("FAVORITE")) {
                        favoriteManager.updateFavorite(contents.get(currentIndex).id, "0");
                    } else {
                        favoriteManager.removeFavorite(contents.get(currentIndex).id);
                    }
                } else {
                    dbHelper.setFavorite("1", contents.get(currentIndex).id);
                    contents.get(currentIndex).favorite = "1";
                    if (activityName.equals("FAVORITE")) {
                        favoriteManager.updateFavorite(contents.get(currentIndex).id, "1");
                    } else {
                        // The entry is added with both title forms at the current index.
                        favoriteManager.addFavorite(contents.get(currentIndex), titles.get(currentIndex), titlesBangla.get(currentIndex));
                    }
                }
                displayContent();
                break;
            case R.id.copyToClipBoard:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                String textToCopyString = buildShareText();
                // The share text gets the app name and a store download line built from the
                // package name appended to it.
                String textToCopy = textToCopyString +
                        "\n\nSource App Name : " +
                        getString(R.string.app_name) +
                        "\nApp Download Link :" + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
                ClipData clip = ClipData.newPlainText("Content Text", textToCopy);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(app, "Text Copied", Toast.LENGTH_SHORT).show();
                break;
            case R.id.shareContent:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                String shareString = buildShareText() +
                        "\n\nSource App Name : " +
                        getString(R.string.app_name) +
                        "\nApp Download Link :" + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareString);
                shareIntent.setType("text/plain");
                // The chooser lets the user pick any app that accepts plain-text sends.
                startActivity(Intent.createChooser(shareIntent, "Share via"));
                break;
            case R.id.moreApps:
                Intent intentMoreApp = new Intent(this, MoreApplicationActivity.class);
                startActivity(intentMoreApp);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final class LoadContentTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
            // Clearing happens on the UI thread before the background fill starts.
            contents.clear();
        }

        @Override
        protected Boolean doInBackground(String... param) {
            boolean ret;
            // final_data.* fills columns 0 to 18, so main_title is read at 19 and
            // main_title_bangla at 20. Adding, dropping or reordering a final_data column shifts
            // these positions and the ContactItem arguments.
            Cursor data = dbHelper.database
                    .rawQuery("SELECT final_data.*, main_category.main_title,main_category.main_title_bangla FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id WHERE final_data.final_id = ?  ORDER BY final_data.main_id ASC",
                    new String[]{finalId});
            // With no rows the task returns false, nothing is displayed, and the loading indicator
            // is still hidden.
            if (data.getCount() > 0) {
                data.moveToFirst();
                // The do-while runs after moveToFirst, so every row, including the first, is read
                // once.
                do {
                    ContactItem item = new ContactItem(data.getString(0),
                            data.getString(1),
                            data.getString(2),
                            data.getString(3),
                            data.getString(4),
                            data.getString(5),
                            data.getString(6),
                            data.getString(7),
                            data.getString(8),
                            data.getString(9),
                            data.getString(10),
                            data.getString(11),
                            data.getString(12),
                            data.getString(13),
                            data.getString(14),
                            data.getString(15),
                            data.getString(16),
                            data.getString(17),
                            data.getString(18));
                    contents.add(item);
                    titles.add(data.getString(19));
                    // Each row adds its two category titles at the same index as its item, keeping
                    // the three lists aligned.
                    titlesBangla.add(data.getString(20));
                } while (data.moveToNext());
                ret = true;
            } else {
                ret = false;
            }
            data.close();
            return ret;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // hideLoading runs whether or not any rows were found.
            if (result) {
                displayContent();
            }
            hideLoading();
        }
    }
}
