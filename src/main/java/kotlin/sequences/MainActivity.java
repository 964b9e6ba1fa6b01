/*
 * Runs the app's main screen. It styles its views from appSettings, then does one of two things:
 * it opens the local database and fills a RecyclerView with main categories through
 * CategoryLoadTask, or it fetches a download URL from ApiService and rebuilds the database with
 * DatabaseDownloadTask, restarting itself on success. The shared items list is filled by
 * CategoryLoadTask and shown by ResultsAdapter; insertFbAds or insertAdmobAds splice in native ads
 * from the network named in adProvider. Search text waits for a one-second pause before a filtered
 * reload, and closing the search view reloads everything. Network observers go into the
 * disposables bag, which onDestroy clears, and the delete and update dialogs drop the database and
 * download it again.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import da.fire.service.R;

import garteto.AppConfig;
import garteto.AdConfigObserver;
import garteto.ContextColors;
import garteto.SchedulerType;
import garteto.ZipExtractor;
import garteto.DisposableBag;
import garteto.AppInfoObserver;
import garteto.AdInitializer;
import garteto.FragmentManager;
import garteto.ServiceFactory;
import garteto.NativeAdListener;
import garteto.TaskState;
import garteto.HtmlBuilder;
import garteto.CategoryItem;
import garteto.Schedulers;
import garteto.FbAdListener;
import garteto.ContextProvider;
import garteto.NativeAdClickListener;
import garteto.FbAdsListener;
import garteto.CustomTabColorParams;
import garteto.AppItem;
import garteto.ApiService;
import garteto.VideoCallback;
import garteto.ResultsAdapter;
import garteto.AdInserter;
import garteto.BannerFragment;
import garteto.CustomTabsIntent;
import garteto.BundleUtil;
import garteto.ApiResponse;
import garteto.HtmlCompat;
import garteto.MainThreadScheduler;
import garteto.SingleObserver;
import garteto.Single;
import garteto.CategoryObserver;
import garteto.MarketUriHelper;
import garteto.SingleSubscribeOn;
import garteto.FavoriteDatabase;
import garteto.DrawerToggle;
import garteto.Observable;
import garteto.ReviewManager;
import garteto.HandlerScheduler;
import garteto.FontHelper;
import garteto.SearchResult;
import garteto.AdDatabase;
import garteto.ReviewRequestListener;
import garteto.ReviewFlowListener;

/**
 * One instance is the navigation drawer listener, the search text listener and both ResultsAdapter
 * callbacks, so drawer picks, typing and list taps all land here; onClick also serves the image
 * buttons and download button wired to this in onCreate.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, ResultsAdapter.ItemActionListener, SearchView.OnQueryTextListener, ResultsAdapter.ItemClickListener {
    /**
     * Ad network for native ads, set at the end of onCreate. It is "FB" when the database enables
     * it, else "ADMOB" when that is enabled; otherwise it stays empty and no native ads are
     * requested or inserted.
     */
    public String adProvider = "";
    /**
     * AdMob native unit id read from the database in onCreate; loadAdmobNativeAd builds its
     * AdLoader with it.
     */
    public String adUnitId;
    /**
     * Loaded AdMob native ads. loadAdmobNativeAd empties this before each request, insertAdmobAds
     * cycles through it, and the exit dialog shows only element 0.
     */
    public ArrayList<com.google.android.gms.ads.nativead.NativeAd> admobAds = new ArrayList<>();
    public AdLoader admobLoader;
    /**
     * Transaction that adds BannerFragment into the banner layout in onCreate when the device is
     * online.
     */
    public androidx.fragment.app.BackStackRecord fragmentTransaction;
    /**
     * Loaded Audience Network ads; CategoryLoadTask clears the list before each fresh request, and
     * insertFbAds and addFbNativeAd read it.
     */
    public ArrayList<NativeAd> fbAds = new ArrayList<>();
    public String fbPlacementId;
    /**
     * Used only when CategoryLoadTask asks for two or more ads at once; a single ad is loaded
     * through a lone NativeAd instead.
     */
    public NativeAdsManager fbAdsManager;
    public DrawerLayout drawerLayout;
    /**
     * Taps counted by openItem since the last interstitial; reset to zero when it reaches the
     * database's ads click count.
     */
    public int clickCounter = 0;
    public TextView searchResultsView;
    public Button searchAllButton;
    public Button downloadButton;
    public AdDatabase databaseHelper;
    public FavoriteDatabase favoriteDb;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    /**
     * Checked by the delete and update dialogs and by openItem. While it is running, delete and
     * update give up with an error toast and openItem skips the interstitial.
     */
    public MoreAppsSyncTask activeTask;
    public ResultsAdapter resultsAdapter;
    /**
     * Path of the downloaded archive, set by DatabaseDownloadTask; an existing file here makes the
     * next download resume instead of starting over.
     */
    public File databaseFile;
    /**
     * Resolved through getDatabasePath, so the archive sits in the same folder the extracted
     * database is written to.
     */
    public String databaseArchiveName = "database.zip";
    public TaskState taskState = new TaskState();
    /**
     * Rows shown in the list: SearchResult entries from CategoryLoadTask mixed with native ad
     * objects spliced in by the insert methods; cleared before every reload.
     */
    public ArrayList<Object> items = new ArrayList<>();
    /**
     * Lower-cased search text read by CategoryLoadTask; an empty string means load every main
     * category.
     */
    public String searchQuery = "";
    public SearchView searchView;
    /**
     * Pending timer for search input. Each keystroke cancels the previous one, so only the last
     * change before a one-second pause runs a search.
     */
    public CountDownTimer searchTimer;
    public ImageView changeViewIcon;
    /**
     * more_apps rows rebuilt after each non-search category load and pushed into the adapter.
     */
    public ArrayList<CategoryItem> categoryItems = new ArrayList<>();
    public ApiService apiService;
    /**
     * Holds the network observers started in onCreate and downloadDatabase so onDestroy can clear
     * them together.
     */
    public DisposableBag disposables = new DisposableBag();

    /**
     * Private preferences file "counter" that keeps the launch count across runs; prefsEditor
     * writes it back.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Number of onCreate calls since the last review prompt, including restarts after a language
     * switch or a database download.
     */
    public int launchCount;
    /**
     * Starting value when the counter has never been stored.
     */
    public static final int defaultCode = 0;

    /**
     * Created once the launch count passes 15; reviewInfo must be non-null for launchReviewFlow to
     * run.
     */
    public ReviewManager reviewManager;
    public ReviewInfo reviewInfo;

    /**
     * Shows a yes/no dialog about the database: Yes hands the activity and dialog to
     * DbUpdateListener, No only dismisses. setCancelable(false) is applied after show, so only the
     * two buttons close it.
     */
    public static void showDbDownloadDialog(MainActivity activity) {
        View dbDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_db_update, null, false);
        AlertDialog.Builder aDialog = new AlertDialog.Builder(activity);
        aDialog.setView(dbDialogView);
        AlertDialog aD = aDialog.create();
        aD.show();
        aD.setCancelable(false);
        Button mYesButton = dbDialogView.findViewById(R.id.BtnYes);
        mYesButton.setOnClickListener(new DbUpdateListener(activity, aD));
        Button mNoButton = dbDialogView.findViewById(R.id.BtnNo);
        mNoButton.setOnClickListener(new DismissDialogListener(aD));
    }

    /**
     * Splices Audience Network ads into items and redraws the list; it does nothing when no ads
     * have loaded. Scrolling is stopped first so the RecyclerView is not mid-fling while the list
     * under it changes.
     */
    public static void insertFbAds(MainActivity activity) {
        activity.recyclerView.stopScroll();
        if (activity.fbAds.size() > 0) {
            int tempAdIndex = 0;
            // With five items or fewer, one ad is appended at the end; for example three rows
            // become three rows plus fbAds[0].
            if (activity.items.size() <= 5) {
                activity.items.add(activity.items.size(), activity.fbAds.get(0));
            } else {
                // Positions 5, 11, 17 and so on are offered to AdInserter, and the upper bound is
                // re-read from items on each pass. For twelve items the loop visits 5 and 11, then
                // stops at 17.
                for (int i = 5; i <= activity.items.size(); i += 6) {
                    tempAdIndex = AdInserter.insertAds(activity.fbAds, tempAdIndex, activity.items, i, tempAdIndex, 1);
                    // Once every loaded ad has been used the index wraps to zero, so the same ads
                    // repeat down a long list.
                    if (tempAdIndex == activity.fbAds.size()) {
                        tempAdIndex = 0;
                    }
                }
            }
            activity.resultsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same placement scheme as insertFbAds, but over admobAds. Fewer than five items get
     * admobAds[0] appended; otherwise positions 5, 11, 17 and so on below the list size go to
     * AdInserter, and the ad index wraps when all ads are used.
     */
    public static void insertAdmobAds(MainActivity activity) {
        activity.recyclerView.stopScroll();
        if (activity.admobAds.size() > 0) {
            int tempAdIndex = 0;
            if (activity.items.size() < 5) {
                activity.items.add(activity.items.size(), activity.admobAds.get(0));
            } else {
                for (int i = 5; i < activity.items.size(); i += 6) {
                    tempAdIndex = AdInserter.insertAds(activity.admobAds, tempAdIndex, activity.items, i, tempAdIndex, 1);
                    if (tempAdIndex == activity.admobAds.size()) {
                        tempAdIndex = 0;
                    }
                }
            }
            activity.resultsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts a fresh AdMob native request for the unit in adUnitId. Old ads are dropped first, and
     * loaded ads go to NativeAdListener, which is given this activity.
     */
    public static void loadAdmobNativeAd(MainActivity activity) {
        activity.admobAds.clear();
        activity.admobLoader = new AdLoader.Builder(activity, activity.adUnitId).forNativeAd(new NativeAdListener(activity)).build();
        activity.admobLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Deletes a file or a whole directory tree depth-first, since a directory can only be removed
     * once it is empty. It returns false for null or a path that is neither file nor directory,
     * and stops at the first child that fails, leaving the rest in place. For example, a folder
     * holding a.txt deletes a.txt, then the folder.
     */
    public static boolean deleteRecursively(File f) {
        if (f != null && f.isDirectory()) {
            String[] children = f.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(f, children[i]));
                if (!success) {
                    return false;
                }
            }
            return f.delete();
        } else if (f != null && f.isFile()) {
            return f.delete();
        } else {
            return false;
        }
    }

    /**
     * Asks before wiping the local database and downloading a fresh copy. The dialog's title, icon
     * and message are set on the builder's params directly, and the message comes from an HTML
     * string resource.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "StaticFieldLeak"})
    public final void showDeleteDatabaseDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this);
        builder.P.mTitle = "Delete Database";
        Drawable yourdrawable = getResources().getDrawable(R.drawable.ic_launcherss);
        builder.P.mIcon = yourdrawable;
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletion is only allowed online because a download follows at once; offline, the
                // user gets a toast plus the no-internet dialog.
                if (isInternetAvailable()) {
                    // Nothing happens when the database is not ready, since there is nothing to
                    // delete.
                    if (appSettings.isDatabaseReady()) {
                        // A running sync task would still be using the database, so it is
                        // cancelled and this tap deletes nothing; the user has to confirm again.
                        if (activeTask != null && activeTask.getStatus() != AsyncTask.Status.FINISHED) {
                            activeTask.cancel(true);
                            Toast.makeText(appSettings, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                        } else {
                            recyclerView.removeAllViews();
                            // The helper is closed before deleteDatabase so the file is not
                            // removed while a connection still has it open. The ready flag is
                            // cleared before the download so the rest of the screen treats the
                            // data as absent.
                            databaseHelper.close();
                            deleteDatabase("database.db");
                            Toast.makeText(appSettings, "Database deleted", Toast.LENGTH_SHORT).show();
                            appSettings.setDatabaseReady(false);
                            downloadDatabase("DOWNLOAD");
                        }
                    }
                } else {
                    Toast.makeText(appSettings, "Please check your Internet connection.", Toast.LENGTH_SHORT).show();
                    showNoInternetDialog();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("CANCEL", new CancelDialogListener());
        // Android N and later use HtmlCompat; older releases fall back to the legacy
        // Html.fromHtml.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            builder.P.mMessage = (HtmlCompat.fromHtml(getString(R.string.database_delete_msg)));
        } else {
            builder.P.mMessage = (Html.fromHtml(getString(R.string.database_delete_msg)));
        }
        builder.show();
    }

    /**
     * Builds the exit dialog. When the database is ready it fills the ad slots: the chosen
     * network's native ad, plus either an own-app promo or a StartApp ad. It then shows a
     * non-cancelable dialog with Yes to quit, Rate to open the store page and No to stay.
     */
    public final void showExitDialog() {
        View exitDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null, false);
        // Kept in a field so the promo branch below can toggle it and attach its click handler.
        ownNativeAdContainer = exitDialogView.findViewById(R.id.OwnNativeAds);
        TextView exitConfirm = exitDialogView.findViewById(R.id.ExitConfirm);

        // Native ads
        if (appSettings.isDatabaseReady()) {
            // The FB branch and the empty-AdMob fallback both go to addFbNativeAd, which leaves
            // the view untouched when no Audience Network ad has loaded.
            if (adProvider.equals("FB")) {
                addFbNativeAd(exitDialogView);
            } else if (adProvider.equals("ADMOB")) {

                // Only the first loaded AdMob ad is shown; the message area is hidden and the ad
                // placeholder revealed in its place.
                if (admobAds.size() > 0) {

                    RelativeLayout messageLayout = exitDialogView.findViewById(R.id.msg);
                    messageLayout.setVisibility(View.GONE);
                    FrameLayout frameLayout = exitDialogView.findViewById(R.id.fl_adplaceholder);
                    frameLayout.setVisibility(View.VISIBLE);
                    NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_for_dialog, null);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                    // Each asset view is registered with the NativeAdView before setNativeAd, so
                    // the SDK knows which views belong to the ad.
                    adView.setMediaView(adView.findViewById(R.id.ad_media));
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                    adView.setPriceView(adView.findViewById(R.id.ad_price));
                    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                    adView.setStoreView(adView.findViewById(R.id.ad_store));
                    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                    ((TextView) adView.getHeadlineView()).setText(admobAds.get(0).getHeadline());
                    adView.getMediaView().setMediaContent(admobAds.get(0).getMediaContent());

                    // Each optional asset is hidden when the ad leaves it null and shown with its
                    // value otherwise.
                    if (admobAds.get(0).getBody() == null) {
                        adView.getBodyView().setVisibility(View.GONE);
                    } else {
                        adView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getBodyView()).setText(admobAds.get(0).getBody());
                    }

                    if (admobAds.get(0).getCallToAction() == null) {
                        adView.getCallToActionView().setVisibility(View.GONE);
                    } else {
                        adView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) adView.getCallToActionView()).setText(admobAds.get(0).getCallToAction());
                    }

                    if (admobAds.get(0).getIcon() == null) {
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(admobAds.get(0).getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }

                    if (admobAds.get(0).getPrice() == null) {
                        adView.getPriceView().setVisibility(View.GONE);
                    } else {
                        adView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getPriceView()).setText(admobAds.get(0).getPrice());
                    }

                    if (admobAds.get(0).getStore() == null) {
                        adView.getStoreView().setVisibility(View.GONE);
                    } else {
                        adView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getStoreView()).setText(admobAds.get(0).getStore());
                    }

                    // A missing rating goes INVISIBLE rather than GONE, so its row keeps its
                    // height, unlike the other missing assets.
                    if (admobAds.get(0).getStarRating() == null) {
                        adView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) adView.getStarRatingView()).setRating(admobAds.get(0).getStarRating().floatValue());
                        adView.getStarRatingView().setVisibility(View.VISIBLE);
                    }

                    if (admobAds.get(0).getAdvertiser() == null) {
                        adView.getAdvertiserView().setVisibility(View.GONE);
                    } else {
                        ((TextView) adView.getAdvertiserView()).setText(admobAds.get(0).getAdvertiser());
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }


                    // The ad is bound only after every asset view is filled; video callbacks are
                    // attached only when the media actually carries video.
                    adView.setNativeAd(admobAds.get(0));
                    VideoController vc = admobAds.get(0).getMediaContent().getVideoController();
                    if (vc.hasVideoContent()) {
                        vc.setVideoLifecycleCallbacks(new VideoCallback());
                    }
                } else {
                    // AdMob is chosen but nothing has loaded yet, so an Audience Network ad is
                    // tried instead.
                    addFbNativeAd(exitDialogView);
                }
            }


            // Own Exit Dialog Promo apps
            if (!databaseHelper.getDeveloperStatus().equals("0")) {
                Cursor cursor = databaseHelper.queryMoreApps();
                int cursorSize = cursor.getCount();
                if (cursorSize > 0) {
                    // Collects the cursor positions whose package, in column 5, is already
                    // installed on the device.
                    ArrayList<Integer> items = new ArrayList<>();
                    cursor.moveToFirst();
                    for (int i = 0; i < cursorSize; i++) {
                        if (isPackageInstalled(cursor.getString(5))) {
                            items.add(i);
                        }
                        cursor.moveToNext();
                    }
                    // When every listed app is installed there is no promo. Otherwise
                    // pickRandomIndex gets the installed positions and the last valid index, and
                    // the cursor moves to the position it returns.
                    if (items.size() != cursorSize) {
                        int randomPosition = pickRandomIndex(items, cursorSize - 1);
                        cursor.moveToPosition(randomPosition);
                        // searchAdFlag is "0" until a search has spliced ads into the list. Before
                        // that the promo replaces the exit text; afterwards the exit text is shown
                        // and the promo hidden.
                        if (searchAdFlag.equals("0")) {
                            ownNativeAdContainer.setVisibility(View.VISIBLE);
                            exitConfirm.setVisibility(View.GONE);
                        } else {
                            ownNativeAdContainer.setVisibility(View.GONE);
                            exitConfirm.setVisibility(View.VISIBLE);
                        }
                        ImageView newAppImage = exitDialogView.findViewById(R.id.NewApps_Image);
                        // Column 4 holds the icon as Base64 text, decoded to bytes and then to a
                        // bitmap; columns 2 and 6 give the name and description.
                        byte[] imageByteArray = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length);
                        newAppImage.setImageBitmap(bitmap);
                        TextView ownAdsAppName = exitDialogView.findViewById(R.id.Ads_AppName);
                        ownAdsAppName.setText(cursor.getString(2));
                        TextView ownAdsAppDescription = exitDialogView.findViewById(R.id.Ads_App_Des);
                        ownAdsAppDescription.setText(cursor.getString(6));
                        // The listener reads the captured cursor at tap time, so it depends on the
                        // cursor still sitting at the chosen row. Column 7 picks the link: "1"
                        // developer listing, "2" app listing, "3" column 5 opened as a web URL.
                        ownNativeAdContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Each store link tries the market: scheme first and falls back to
                                // the web store page when no app handles it.
                                if (cursor.getString(7).equals("1")) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + databaseHelper.getDeveloperName())));
                                    } catch (ActivityNotFoundException e) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, MarketUriHelper.buildSearchUri(databaseHelper, HtmlBuilder.start("http://play.google.com/store/search?q="))));
                                    }
                                } else if (cursor.getString(7).equals("2")) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HtmlBuilder.start("http://play.google.com/store/apps/details?id=").append(cursor.getString(5)).toString())));
                                    }
                                } else if (cursor.getString(7).equals("3")) {
                                    // Custom tab styled with the dark green toolbar color, a
                                    // default share item and a visible page title.
                                    CustomTabsIntent.Builder ctB = new CustomTabsIntent.Builder();
                                    ctB.setToolbarColor(ContextColors.getColor(getApplication(), R.color.colorPrimaryDarkGreen));
                                    ctB.addDefaultShareMenuItem();

                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    CustomTabColorParams colorParams = new CustomTabColorParams();
                                    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                                        Bundle sessionBundle = new Bundle();
                                        BundleUtil.putBinder(sessionBundle, "android.support.customtabs.extra.SESSION", null);
                                        intent.putExtras(sessionBundle);
                                    }
                                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                                    Integer toolbarColor = colorParams.toolbarColor;
                                    Bundle colorBundle = new Bundle();
                                    if (toolbarColor != null) {
                                        colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                                    }
                                    intent.putExtras(colorBundle);
                                    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                                    new CustomTabsIntent(intent).intent.setData(Uri.parse(cursor.getString(5)));

                                    ctB.setShowTitle();

                                    // The tab is built from the builder's settings; the URL
                                    // launched below is column 5 of the chosen row.
                                    CustomTabsIntent customTabsIntent = ctB.build();
                                    // Open in a Chrome custom tab when Chrome is installed
                                    if (isPackageInstalled("com.android.chrome")) {
                                        customTabsIntent.intent.setPackage("com.android.chrome");
                                        customTabsIntent.launchUrl(MainActivity.this, Uri.parse(cursor.getString(5)));
                                    } else {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(cursor.getString(5))));
                                    }
                                }
                            }
                        });
                    }
                }
            } else {

                // startapp native ads

                try {
                    // The StartApp view is filled only if the database enables it. startAppAds
                    // stays null until the first successful load, and the exception size() then
                    // throws lands in the inner catch, which hides the template.
                    if (databaseHelper.isStartAppEnabled()) {
                        final View startAppAdView = exitDialogView.findViewById(R.id.startapp_native_template);
                        final ImageView startAppPrimaryAdImage = exitDialogView.findViewById(R.id.startapp_native_image);
                        final ImageView startAppSecondaryIcon = exitDialogView.findViewById(R.id.startapp_native_secondary_image);
                        final TextView startAppPrimaryHeadline = exitDialogView.findViewById(R.id.startapp_native_title);
                        final TextView startAppPrimaryDescription = exitDialogView.findViewById(R.id.startapp_native_description);
                        final Button startAppCallToactionButton = exitDialogView.findViewById(R.id.startapp_native_button);

                        // The call-to-action tap is forwarded through NativeAdClickListener with
                        // the ad template view.
                        startAppCallToactionButton.setOnClickListener(new NativeAdClickListener(startAppAdView, 1));
                        try {
                            if (startAppAds.size() > 0) {
                                // Only the first StartApp ad is used. The button reads "Install"
                                // for app ads and "Open" otherwise, and registerViewForInteraction
                                // makes the whole template report clicks.
                                currentStartAppAd = startAppAds.get(0);
                                if (currentStartAppAd != null) {
                                    startAppPrimaryAdImage.setImageBitmap(currentStartAppAd.getImageBitmap());
                                    startAppSecondaryIcon.setImageBitmap(currentStartAppAd.getSecondaryImageBitmap());
                                    startAppPrimaryHeadline.setText(currentStartAppAd.getTitle());
                                    startAppPrimaryDescription.setText(currentStartAppAd.getDescription());
                                    startAppCallToactionButton.setText(currentStartAppAd.isApp() ? "Install" : "Open");
                                    currentStartAppAd.registerViewForInteraction(startAppAdView);
                                }
                                startAppAdView.setVisibility(View.VISIBLE);
                                exitConfirm.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            startAppAdView.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                }

            }
        }
        // The dialog is shown only after all content is bound; setCancelable(false) keeps back
        // presses and outside taps from closing it.
        AlertDialog.Builder aDialog = new AlertDialog.Builder(this);
        aDialog.setView(exitDialogView);
        AlertDialog aD = aDialog.create();
        aD.show();
        aD.setCancelable(false);
        Button mYesButton = exitDialogView.findViewById(R.id.BtnYes);
        mYesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quitting also empties the app's cache directory; failures there are ignored
                // because the activity is already finishing.
                aD.dismiss();
                finish();
                try {
                    deleteRecursively(getApplicationContext().getCacheDir());
                } catch (Exception e) {
                }
            }
        });
        Button mRateButton = exitDialogView.findViewById(R.id.BtnRate);
        mRateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the market: scheme first and the web store page if no store app is
                // installed; the dialog closes either way.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HtmlBuilder.start("http://play.google.com/store/apps/details?id=").append(getPackageName()).toString())));
                }
                aD.dismiss();
            }
        });
        Button mNoButton = exitDialogView.findViewById(R.id.BtnNo);
        mNoButton.setOnClickListener(new DismissDialogListener(aD));
    }

    /**
     * Asks the API for app info on the io scheduler, then downloads and installs the archive at
     * the first item's download URL. downloadType ("DOWNLOAD" or "UPDATE") only changes the
     * success toast.
     */
    public final void downloadDatabase(String downloadType) {
        DisposableBag disposableBag = disposables;
        Observable single = apiService.getAppInfo(apiKey).subscribeOn(Schedulers.io);
        HandlerScheduler mainThreadScheduler = MainThreadScheduler.get();
        Single singleRequest = new SingleSubscribeOn<>(single, mainThreadScheduler);
        SingleObserver observer = new SingleObserver() {
            @Override
            public void onError(Throwable e) {
                // Failure re-shows the download button so the user can retry by hand.
                downloadButton.setVisibility(View.VISIBLE);
                Toast.makeText(appSettings, "Something Went Wrong. Please try again later.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object result) {
                ApiResponse response = (ApiResponse) result;
                // A status other than "true" ends silently. On "true" only element 0 of the data
                // list is used, and the task runs on the thread pool so it does not queue behind
                // other AsyncTasks.
                if (response.getStatus().equals("true")) {
                    AppItem appItem = (AppItem) response.getData().get(0);
                    new DatabaseDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{appItem.getDownloadUrl(), downloadType});
                }
            }
        };
        // The observer is added to the bag so onDestroy can clear it.
        singleRequest.subscribe(observer);
        disposableBag.add(observer);
    }

    /**
     * Main ids with sub-categories open SubCategoryActivity. Leaf categories jump straight to
     * FinalContentActivity, with every sub id level set to "1" and the main title reused as the
     * page title.
     */
    public final void openCategory(String mainIdName, String mainIdTitle) {
        // Only the row count is needed, so the cursor is closed before any navigation.
        Cursor cursor = databaseHelper.querySubCategory(mainIdName, "");
        int subCategoryCount = cursor.getCount();
        cursor.close();
        if (subCategoryCount > 0) {
            startActivity(new Intent(MainActivity.this, SubCategoryActivity.class)
                    .putExtra("MAIN_ID", mainIdName)
                    .putExtra("MAIN_TITLE", mainIdTitle));
        } else {
            startActivity(new Intent(MainActivity.this, FinalContentActivity.class)
                    .putExtra("MAIN_ID", mainIdName)
                    .putExtra("MAIN_TITLE", mainIdTitle)
                    .putExtra("TITLE", mainIdTitle)
                    .putExtra("SUB_ID", "1")
                    .putExtra("SUB_ID_2", "1")
                    .putExtra("SUB_ID_3", "1")
                    .putExtra("SUB_ID_4", "1")
                    .putExtra("SUB_ID_5", "1"));
        }
    }

    /**
     * Requests one StartApp native ad with bitmaps downloaded automatically; the result replaces
     * startAppAds, which the exit dialog reads. Each failure starts a new request straight away,
     * with no limit or delay, and any exception during setup is swallowed.
     */
    public final void loadStartAppNativeAd() {
        try {
            if (databaseHelper.isStartAppEnabled()) {
                startAppAd = new StartAppNativeAd(MainActivity.this);
                NativeAdPreferences nativeAdPreferences = new NativeAdPreferences()
                        .setAdsNumber(1)
                        .setAutoBitmapDownload(true)
                        .setPrimaryImageSize(4);

                // For secondary image
                nativeAdPreferences.setSecondaryImageSize(1);
                AdEventListener adListener = new AdEventListener() {
                    @Override
                    public void onFailedToReceiveAd(Ad ad) {
                        loadStartAppNativeAd();
                    }

                    @Override
                    public void onReceiveAd(Ad ad) {
                        startAppAds = startAppAd.getNativeAds();
                    }
                };
                startAppAd.loadAd(nativeAdPreferences, adListener);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Dialog shown when a network action is attempted offline. It names the app in bold underline,
     * can open system settings, and closes through CloseAppListener; it cannot be cancelled by
     * back or outside taps.
     */
    public final void showNoInternetDialog() {
        View noDlView = LayoutInflater.from(this).inflate(R.layout.dialog_no_internet_, null, false);
        AlertDialog.Builder aDialog = new AlertDialog.Builder(this);
        aDialog.setView(noDlView);
        AlertDialog aD = aDialog.create();
        aD.show();
        aD.setCancelable(false);
        TextView databaseMsg = noDlView.findViewById(R.id.Database_AppName);
        databaseMsg.setText(Html.fromHtml(HtmlBuilder.start("<b><u>").append(getString(R.string.app_name)).append("</b></u>").toString()));
        TextView startingNotice = noDlView.findViewById(R.id.Starting_Notice);
        startingNotice.setText((Html.fromHtml(getResources().getString(R.string.noInternetMsg))));
        Button mButton = noDlView.findViewById(R.id.Open_Internet);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens general device settings; the dialog is not dismissed here, so it is still
                // up when the user returns.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });
        Button mButton2 = noDlView.findViewById(R.id.Close_App);
        mButton2.setOnClickListener(new CloseAppListener(aD));
    }

    /**
     * Same flow as showDeleteDatabaseDialog, but it downloads with "UPDATE", skips the "Database
     * deleted" toast and uses a plain-text message.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "StaticFieldLeak"})
    public final void showUpdateDatabaseDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this);
        builder.P.mTitle = "Update Database";
        Drawable yourdrawable = getResources().getDrawable(R.drawable.ic_launcherss);
        builder.P.mIcon = yourdrawable;
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isInternetAvailable()) {
                    if (appSettings.isDatabaseReady()) {
                        if (activeTask != null && activeTask.getStatus() != AsyncTask.Status.FINISHED) {
                            activeTask.cancel(true);
                            Toast.makeText(appSettings, "Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
                        } else {
                            recyclerView.removeAllViews();
                            databaseHelper.close();
                            deleteDatabase("database.db");
                            appSettings.setDatabaseReady(false);
                            downloadDatabase("UPDATE");
                        }
                    }
                } else {
                    Toast.makeText(appSettings, "Please check your Internet connection.", Toast.LENGTH_SHORT).show();
                    showNoInternetDialog();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("CANCEL", new CancelDialogListener());
        builder.P.mMessage = (getString(R.string.update_database_msg));
        builder.show();
    }

    /**
     * Downloads the zipped database, resuming a partial archive, extracts it beside the database
     * files and copies favorites into the new data. Arguments are {url, downloadType};
     * doInBackground returns true or false and onPostExecute acts on that.
     */
    @SuppressLint("StaticFieldLeak")
    public final class DatabaseDownloadTask extends AsyncTask {
        public long totalSize = 0L;
        public String downloadType = "";

        @Override
        public final Object doInBackground(Object[] params) {
            String[] args = (String[]) params;
            try {
                URL url = new URL(args[0]);
                downloadType = args[1];
                // The archive path is recomputed on each run and kept in the field; whether the
                // file exists decides resume versus fresh start.
                databaseFile = new File(getDatabasePath(databaseArchiveName).getAbsolutePath());
                // Resume a partial download when the archive already exists
                URLConnection connection = url.openConnection();
                long existingLength;
                BufferedOutputStream bufferedOutputStream;
                if (databaseFile.exists()) {
                    existingLength = databaseFile.length();
                    // Range request from the current length: a 3,000,000-byte partial file asks
                    // for bytes=3000000- and the stream opens in append mode.
                    connection.setRequestProperty("Range", "bytes=" + existingLength + "-");
                    bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(databaseFile, true));
                } else {
                    bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(databaseFile));
                    existingLength = 0L;
                }
                connection.connect();
                // A server that ignores the range sends the whole file: start the file afresh
                if (existingLength > 0L && ((HttpURLConnection) connection).getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                    bufferedOutputStream.close();
                    bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(databaseFile));
                    existingLength = 0L;
                }
                BufferedInputStream bufferedInputStream = new BufferedInputStream(connection.getInputStream());
                byte[] data = new byte[1024 * 8];
                int count;
                // For a resumed download the content length covers only the remaining bytes, so
                // the existing length is added back to get the whole size. For example, 3,000,000
                // already saved plus 7,000,000 sent gives 10,000,000.
                int fileLength = (int) (connection.getContentLength() + existingLength);
                totalSize = existingLength;
                while ((count = bufferedInputStream.read(data)) != -1) {
                    totalSize += count;
                    // Percent of the whole file, sent to onProgressUpdate as a string. In the
                    // example above, after the first 8,192-byte chunk totalSize is 3,008,192 and
                    // the bar shows 30.
                    publishProgress(new String[]{"" + (int) (totalSize * 100L / fileLength)});
                    bufferedOutputStream.write(data, 0, count);
                }
                bufferedInputStream.close();
                bufferedOutputStream.flush();
                bufferedOutputStream.close();
                String archivePath = getDatabasePath(databaseArchiveName).getAbsolutePath();
                String outputDir = getDatabasePath(databaseArchiveName).getParent() + "/";
                // A locked archive is unlocked before extractAll writes into the database
                // directory. An extraction failure returns false and keeps the archive.
                try {
                    ZipExtractor zipExtractor = new ZipExtractor(archivePath);
                    if (zipExtractor.isEncrypted()) {
                        zipExtractor.unlock();
                    }
                    zipExtractor.extractAll(outputDir);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                // Context.deleteDatabase removes the archive from the database folder once it is
                // extracted, so the next download starts fresh.
                deleteDatabase("database.zip");
            } catch (Exception e) {
                // Any network or file error ends the task with false before the database is
                // reopened.
                return false;
            }
            // The helper is reopened on this background thread so later writes go to the newly
            // extracted file; favorites survive because they live in favoriteDb.
            databaseHelper = AdDatabase.getInstance(MainActivity.this);
            databaseHelper.open();
            // Restore favorites into the new database
            Cursor cursor = favoriteDb.database.rawQuery("SELECT final_id FROM favorite", null);
            // The do-while needs at least one row, hence the count check; each stored final_id is
            // flagged "1" in the new data.
            int isFavoriteItemsCount = cursor.getCount();
            if (isFavoriteItemsCount > 0) {
                cursor.moveToFirst();
                do {
                    databaseHelper.setFavorite("1", cursor.getString(0));
                } while (cursor.moveToNext());
            }
            cursor.close();
            return true;
        }

        /**
         * Runs on the main thread before the download: it shows progress, marks the data not ready
         * and empties the list so nothing reads the old rows.
         */
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            appSettings.setDatabaseReady(false);
            recyclerView.removeAllViews();
            items.clear();
            if (resultsAdapter != null) resultsAdapter.notifyDataSetChanged();
        }

        /**
         * On success the activity restarts itself and finishes, so onCreate runs again against the
         * new database. On failure the download button returns for a manual retry. The progress
         * dialog is dismissed on both paths.
         */
        @Override
        public final void onPostExecute(Object result) {
            if ((Boolean) result) {
                if (downloadType.equals("DOWNLOAD")) {
                    Toast.makeText(MainActivity.this, "Database Download Successful.", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(MainActivity.this, "Database Update Successful.", Toast.LENGTH_SHORT).show();
                }
                appSettings.setDatabaseReady(true);
                downloadButton.setVisibility(View.GONE);
                progressDialog.dismiss();
                startActivity(new Intent(MainActivity.this, MainActivity.class));
                finish();
            } else {
                appSettings.setDatabaseReady(false);
                Toast.makeText(MainActivity.this, "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show();
                downloadButton.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
            }
            progressDialog.dismiss();
        }

        /**
         * Receives the percent string built in doInBackground and moves the progress bar.
         */
        @Override
        public final void onProgressUpdate(Object[] values) {
            String[] progress = (String[]) values;
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }
    }

    /**
     * Loads main categories from the local database in the background, either all of them or those
     * matching searchQuery, then builds the adapter and handles ads. Its single argument is
     * "SEARCH" for a search or an empty string for a full load.
     */
    @SuppressLint("StaticFieldLeak")
    public final class CategoryLoadTask extends AsyncTask {

        public String taskType = "";
        // Rows read in the background; onPostExecute moves them into items
        public ArrayList<Object> rows = new ArrayList<>();

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // The loading indicator appears before the query; hideLoading runs in onPostExecute
            // whatever the outcome.
            showLoading();
            recyclerView.removeAllViews();
        }

        @Override
        public final Object doInBackground(Object[] params) {
            taskType = ((String[]) params)[0];
            AdDatabase helper = databaseHelper;
            // searchQuery is copied once, so a change while the query runs does not mix two
            // searches.
            String query = searchQuery;
            Cursor cursor;
            if (query.equals("")) {
                cursor = helper.database
                        .rawQuery("SELECT * FROM main_category ORDER BY main_manual_id ASC", null);
            } else {
                // Bound parameters keep the user's text out of the SQL string. The same pattern is
                // passed once for each of the five title, description and header columns, and
                // searchQuery is already lower-cased to match LOWER().
                cursor = helper.database
                        .rawQuery("SELECT * FROM main_category where LOWER(main_title) LIKE ? OR LOWER(main_title_bangla) LIKE ? OR LOWER(main_description) LIKE ? OR LOWER(main_header) LIKE ? OR LOWER(main_header_bangla) LIKE ? ORDER BY main_manual_id ASC",
                        new String[]{FontHelper.concat("%", query, "%"), FontHelper.concat("%", query, "%"),
                        FontHelper.concat("%", query, "%"), FontHelper.concat("%", query, "%"),
                        FontHelper.concat("%", query, "%")});
            }
            boolean status = false;
            // Columns 0 and 2 to 7 feed SearchResult in table order. status stays false when no
            // row matched, which onPostExecute reports as no data.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    String mainManualId = cursor.getString(0);
                    @SuppressWarnings("unused") String mainId = cursor.getString(1);
                    String mainIdTitle = cursor.getString(2);
                    String mainIdBanglaTitle = cursor.getString(3);
                    String mainIdDescription = cursor.getString(4);
                    String mainIdHeader = cursor.getString(5);
                    String mainBanglaHeader = cursor.getString(6);
                    String mainHotLine = cursor.getString(7);
                    SearchResult searchResult = new SearchResult(mainManualId, mainIdTitle, mainIdBanglaTitle, mainIdDescription
                            , mainIdHeader, mainBanglaHeader, mainHotLine);
                    rows.add(searchResult);
                } while (cursor.moveToNext());
                status = true;
            }
            cursor.close();
            return status;
        }

        /**
         * Moves the background rows into items on the main thread. It then either splices in ads
         * already loaded (search) or starts a fresh ad request (full load), and builds a new
         * adapter. Full loads also refresh the more_apps entries.
         */
        @Override
        public final void onPostExecute(Object result) {
            super.onPostExecute(result);
            items.addAll(rows);
            if ((Boolean) result) {
                // A search reuses the ads from the last full load and sets searchAdFlag to "1",
                // which makes the exit dialog show its text instead of the promo.
                if (taskType.equals("SEARCH")) {
                    if (adProvider.equals("FB")) {
                        insertFbAds(MainActivity.this);
                        searchAdFlag = "1";
                    } else if (adProvider.equals("ADMOB")) {
                        insertAdmobAds(MainActivity.this);
                        searchAdFlag = "1";
                    }
                } else {
                    if (isInternetAvailable()) {
                        if (adProvider.equals("FB")) {
                            MainActivity activity = MainActivity.this;
                            // One ad per five items, between one and ten ads
                            int adCount = activity.items.size() / 5;
                            if (adCount >= 10) {
                                adCount = 10;
                            } else if (adCount == 0) {
                                adCount = 1;
                            }
                            activity.fbAds.clear();
                            if (adCount == 1) {
                                NativeAdBase nativeAd = new NativeAd(activity, activity.fbPlacementId);
                                FbAdListener fbAdListener = new FbAdListener(activity);
                                // Media caching is off for the single ad, and FbAdListener
                                // receives the result.
                                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(fbAdListener)
                                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE).build());
                            } else {
                                // The manager fetches adCount ads at once and reports to
                                // FbAdsListener.
                                activity.fbAdsManager = new NativeAdsManager(activity, activity.fbPlacementId, adCount);
                                activity.fbAdsManager.setListener(new FbAdsListener(activity));
                                activity.fbAdsManager.loadAds();
                            }
                        } else if (adProvider.equals("ADMOB")) {
                            // AdMob requests are not sized by row count; loadAdmobNativeAd issues
                            // one request.
                            loadAdmobNativeAd(MainActivity.this);
                        }
                    }
                }
                // A new adapter is built each time, reading the language from appSettings and
                // taking this activity as both item listeners.
                resultsAdapter = new ResultsAdapter(MainActivity.this, appSettings.getLanguage(), items, MainActivity.this, MainActivity.this);
                recyclerView.setAdapter(resultsAdapter);
            } else {
                // When nothing matched, no new adapter is set; only a toast is shown.
                Toast.makeText(appSettings, "Sorry! No data found.", Toast.LENGTH_SHORT).show();
            }
            hideLoading();
            // Only full loads refresh more_apps. Each row becomes a CategoryItem, with columns 0
            // to 7 mapped to id, app id, name, status, icon, package, description and link type.
            if (!taskType.equals("SEARCH")) {
                recyclerView.stopScroll();
                categoryItems.clear();
                Cursor cursor = databaseHelper.queryMoreApps();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        CategoryItem item = new CategoryItem();
                        item.setId(cursor.getString(0));
                        item.setAppId(cursor.getString(1));
                        item.setAppName(cursor.getString(2));
                        item.setStatus(cursor.getString(3));
                        item.setIcon(cursor.getString(4));
                        item.setPackageName(cursor.getString(5));
                        item.setDescription(cursor.getString(6));
                        item.setLinkType(cursor.getString(7));
                        categoryItems.add(item);
                    } while (cursor.moveToNext());
                    // The adapter's own list is emptied and refilled with these entries before the
                    // redraw; the refresh is skipped when the table is empty.
                    ResultsAdapter adapter = resultsAdapter;
                    adapter.items.clear();
                    adapter.items.addAll(categoryItems);
                    adapter.notifyDataSetChanged();
                }
                cursor.close();
            }
        }
    }

    /**
     * Every tap shows the title, and every Nth tap, where N is the database's ads click count,
     * calls showInterstitialAd instead of opening directly. For N = 3, taps one and two open the
     * category, and tap three shows the ad and resets the counter. A running sync task skips the
     * ad. A count of zero or less never matches, since the counter reaches at least one.
     */
    public final void openItem(String mainIdName, String mainIdTitle) {
        Toast.makeText(appSettings, mainIdTitle, Toast.LENGTH_SHORT).show();
        clickCounter += 1;
        if (clickCounter == databaseHelper.getAdsClickCount()) {
            clickCounter = 0;
            if (activeTask != null && activeTask.getStatus() != AsyncTask.Status.FINISHED) {
                openCategory(mainIdName, mainIdTitle);
            } else {
                showInterstitialAd();
            }
        } else {
            openCategory(mainIdName, mainIdTitle);
        }
    }

    /**
     * Closes the drawer, then acts on the picked entry; most entries need the database to be ready
     * and otherwise show the download notice.
     */
    @Override
    public final void onNavigationItemSelected(MenuItem item) {
        drawerLayout.closeDrawers();
        switch (item.getItemId()) {
            case R.id.search_all:
                if (appSettings.isDatabaseReady()) {
                    startActivity(new Intent(this, SearchAllActivity.class));
                } else {
                    Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.favorite:
                if (appSettings.isDatabaseReady()) {
                    startActivity(new Intent(this, FavoriteActivity.class));
                } else {
                    Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.more_application:
                if (appSettings.isDatabaseReady()) {
                    // Same rule as the exit promo. A developer status other than "0" opens the
                    // developer's store listing (market: scheme, web fallback); "0" opens
                    // MoreApplicationActivity.
                    if (!databaseHelper.getDeveloperStatus().equals("0")) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + databaseHelper.getDeveloperName())));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, MarketUriHelper.buildSearchUri(databaseHelper, HtmlBuilder.start("http://play.google.com/store/search?q="))));
                        }
                    } else {
                        startActivity(new Intent(MainActivity.this, MoreApplicationActivity.class));
                    }
                } else {
                    Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.share_apps:
                // Plain-text share of the app name and its store link through the system chooser.
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT,
                        HtmlBuilder.start("App Name : ").append(getString(R.string.app_name))
                                .append("\nApp Download Link :\nhttps://play.google.com/store/apps/details?id=")
                                .append(getPackageName()).toString());
                share.setType("text/plain");
                share = Intent.createChooser(share, "Share via");
                startActivity(share);
                break;
            case R.id.update_apps:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HtmlBuilder.start("https://play.google.com/store/apps/details?id=").append(getPackageName()).toString())));
                break;
            case R.id.exit_apps:
                showExitDialog();
                break;
            case R.id.about_apps:
                if (appSettings.isDatabaseReady()) {
                    startActivity(new Intent(MainActivity.this, AboutAppsActivity.class));
                } else {
                    Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.privacy_policy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-site.example/privacy_policy.html")));
                break;
            case R.id.setting_menu:
                if (appSettings.isDatabaseReady()) {
                    startActivity(new Intent(MainActivity.this, SettingActivity.class));
                } else {
                    Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.delete_app_database:
                showDeleteDatabaseDialog();
                break;
            case R.id.update_app_database:
                if (isInternetAvailable()) {
                    showUpdateDatabaseDialog();
                } else {
                    showNoInternetDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Apps fetched for the promo table and their icons as Base64, index-aligned: moreAppIcons[i]
     * belongs to moreApps[i].
     */
    public ArrayList<String> moreAppIcons = new ArrayList<>();
    public ArrayList<CategoryItem> moreApps = new ArrayList<>();

    /**
     * Replaces the more_apps table with moreApps, storing each app's icon as downloaded and
     * encoded through getImageBase64. It always reports true.
     */
    @SuppressLint("StaticFieldLeak")
    public final class MoreAppsSyncTask extends AsyncTask {
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Object doInBackground(Object[] params) {
            // Icons are fetched first, in list order, so the old table is only cleared once the
            // downloads are done.
            moreAppIcons.clear();
            for (int i = 0; i < moreApps.size(); i++) {
                String iconUrl = moreApps.get(i).getIconUrl();
                String icon = getImageBase64(iconUrl);
                moreAppIcons.add(icon);
            }
            AdDatabase helper = databaseHelper;
            Cursor moreAppsCursor = helper.queryMoreApps();
            // Existing rows are deleted only when the table has any. Each app is then inserted
            // with its icon, looping over the icon count so the two lists stay paired.
            if (moreAppsCursor.getCount() > 0) {
                helper.database.delete("more_apps", null, null);
            }
            moreAppsCursor.close();
            for (int i = 0; i < moreAppIcons.size(); i++) {
                CategoryItem item = moreApps.get(i);
                item.setIcon(moreAppIcons.get(i));
                databaseHelper.insertMoreApp(item);
            }
            return true;
        }

        @Override
        public final void onPostExecute(Object result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Inflates the menu and sets up the SearchView. Typing goes to onQueryTextChange, and when the
     * view leaves the window the query is cleared and the full category list reloads.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the options menu from XML
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        // Assumes current activity is the searchable activity
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void onViewDetachedFromWindow(View v) {
                // The reset happens only with a ready database, because CategoryLoadTask reads
                // from it.
                if (appSettings.isDatabaseReady()) {
                    searchQuery = "";
                    recyclerView.removeAllViews();
                    items.clear();
                    if (resultsAdapter != null) resultsAdapter.notifyDataSetChanged();
                    searchAllButton.setVisibility(View.VISIBLE);
                    searchResultsView.setVisibility(View.GONE);
                    new CategoryLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
                }
            }

            @Override
            public void onViewAttachedToWindow(View v) {
            }
        });
        return true;
    }

    /**
     * Submitting does nothing extra; searches run from the delayed text-change handler.
     */
    @Override
    public final void onQueryTextSubmit(String query) {
    }

    /**
     * Waits for a pause in typing: each change cancels the pending timer and starts a new
     * one-second timer, so typing "fire" quickly starts four timers and only the last fires. An
     * empty query is ignored; the full list returns when the search view is detached. Returning
     * true marks the event as handled.
     */
    @Override
    public final boolean onQueryTextChange(final String query) {
        if (appSettings.isDatabaseReady()) {
            if (!query.equals("")) {
                if (searchTimer != null) {
                    searchTimer.cancel();
                }
                searchTimer = new CountDownTimer(1000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void onFinish() {
                        // Lower-casing here lets the LOWER() comparisons in CategoryLoadTask match
                        // whatever case was typed. Views and both lists are cleared before the
                        // "SEARCH" load is queued.
                        searchQuery = query.toLowerCase();
                        recyclerView.removeAllViews();
                        items.clear();
                        ResultsAdapter adapter = resultsAdapter;
                        adapter.items.clear();
                        adapter.notifyDataSetChanged();
                        searchAllButton.setVisibility(View.GONE);
                        searchResultsView.setVisibility(View.VISIBLE);
                        new CategoryLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"SEARCH"});
                    }
                };
                searchTimer.start();
            }
        }
        return true;
    }

    /**
     * Back closes an open drawer first; otherwise it opens the exit dialog instead of leaving
     * directly.
     */
    @Override
    public final void onBackPressed() {
        drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isOpen()) {
            drawerLayout.closeDrawers();
        } else {
            showExitDialog();
        }
    }

    /**
     * Handles toolbar menu entries; every path returns true so the event is consumed. Settings
     * does nothing, with no toast, while the database is not ready, unlike the other entries.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.delte_database) {
            showDeleteDatabaseDialog();
        } else if (item.getItemId() == R.id.action_update_database) {
            if (isInternetAvailable()) {
                showUpdateDatabaseDialog();
            } else {
                showNoInternetDialog();
            }
        } else if (item.getItemId() == R.id.favorite_menu) {
            if (appSettings.isDatabaseReady()) {
                startActivity(new Intent(MainActivity.this, FavoriteActivity.class));
            } else {
                Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }
        } else if (item.getItemId() == R.id.action_setting) {
            if (appSettings.isDatabaseReady()) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        } else if (item.getItemId() == R.id.about_apps) {
            if (appSettings.isDatabaseReady()) {
                startActivity(new Intent(MainActivity.this, AboutAppsActivity.class));
            } else {
                Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }

    /**
     * "0" until a search has inserted ads, then "1"; showExitDialog uses it to choose between the
     * own-app promo and the exit text.
     */
    public String searchAdFlag = "0";

    public StartAppNativeAd startAppAd;
    /**
     * Null until the first StartApp ad arrives in loadStartAppNativeAd.
     */
    public ArrayList<NativeAdDetails> startAppAds;

    /**
     * Handles the screen's image buttons and the download button.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.changeView) {
            if (appSettings.isDatabaseReady()) {
                // Toggles between ENGLISH and BANGLA and restarts the activity so onCreate
                // reapplies texts and icons; the slide animation covers the restart.
                if (appSettings.getLanguage().equals("ENGLISH")) {
                    appSettings.setLanguage("BANGLA");
                } else {
                    appSettings.setLanguage("ENGLISH");
                }
                startActivity(new Intent(MainActivity.this, MainActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.mapView) {
            // A provider check that throws is treated as disabled. If neither GPS nor network
            // location is on, a dialog offers location settings; otherwise
            // kotlin.collections.MainActivity opens.
            boolean gps_enabled = false;
            boolean network_enabled = false;
            LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
            try {
                gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ignored) {
            }

            try {
                network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (Exception ignored) {
            }

            if (!gps_enabled && !network_enabled) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                AlertController.AlertParams dialogParams = builder.P;
                dialogParams.mTitle = "Need GPS";
                dialogParams.mMessage = "You Must Enable Location Service to View Nearest Police Station.";
                builder.setPositiveButton("Open Location Setting", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

                    }
                });
                builder.setNegativeButton("Cancel", null);
                builder.show();
            } else {
                startActivity(new Intent(this, kotlin.collections.MainActivity.class));
            }
        } else if (v.getId() == R.id.Call_999) {
            // ACTION_DIAL only fills in the number in the dialer; the user still places the call,
            // so no call permission is needed.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel: 999"));
            startActivity(callIntent);
        } else if (v.getId() == R.id.moreApps) {
            if (appSettings.isDatabaseReady()) {
                if (!databaseHelper.getDeveloperStatus().equals("0")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + databaseHelper.getDeveloperName())));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, MarketUriHelper.buildSearchUri(databaseHelper, HtmlBuilder.start("http://play.google.com/store/search?q="))));
                    }
                } else {
                    startActivity(new Intent(MainActivity.this, MoreApplicationActivity.class));
                }
            } else {
                Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.downloadDatabaseBtn) {
            // Manual download, offered after a failed or offline start.
            if (isInternetAvailable()) {
                downloadDatabase("DOWNLOAD");
            } else {
                showNoInternetDialog();
            }
        }
    }

    /**
     * Sets up the screen, setting the translucent status flag before super.onCreate and
     * setContentView. With a ready database it loads categories and, when online, starts the
     * config, category, ad-settings and app-info requests plus the banner, interstitial and
     * StartApp ads. Without one it downloads the database or offers the download button.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LinearLayout linearLayout = findViewById(R.id.llView);
        // appSettings returns colors as resource ids in text form, hence parseInt before getColor;
        // the same pattern repeats for every color below.
        linearLayout.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getBackgroundColor())));

        // region app review
        prefs = getSharedPreferences("counter", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Every create adds one, including restarts after a language change or download; when the
        // stored count reaches 16, the check below passes.
        launchCount = prefs.getInt("counter", defaultCode);
        launchCount += 1;
        prefsEditor.putInt("counter", launchCount);
        prefsEditor.apply();

        // Past 15 launches the counter goes back to 0 and a review flow is requested.
        // launchReviewFlow only runs if reviewInfo is already set when this point is reached. The
        // application context is preferred, with the activity used if it is null.
        if(launchCount>15){
            if (reviewInfo != null) {
                reviewManager.launchReviewFlow(MainActivity.this, reviewInfo).addOnCompleteListener(new ReviewFlowListener(this));
            }
            prefsEditor.putInt("counter", 0);
            prefsEditor.apply();
            Context applicationContext = getApplicationContext();
            Context context = applicationContext == null ? this : applicationContext;
            reviewManager = new ReviewManager(new ContextProvider(context));
            reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewRequestListener(this));
        }
        // endregion

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Fire Service");
        setSupportActionBar(toolbar);
        LinearLayout function_linearlayout = findViewById(R.id.Function_Layout);
        function_linearlayout.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getBackgroundColor())));
        searchAllButton = findViewById(R.id.Search_All_Info);
        searchAllButton.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getBackgroundColor())));
        searchAllButton.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        searchAllButton.setTextSize(appSettings.getTextSize());
        searchAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appSettings.isDatabaseReady()) {
                    startActivity(new Intent(MainActivity.this, SearchAllActivity2.class));
                } else {
                    Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }

            }
        });
        searchResultsView = findViewById(R.id.Search_Results);
        searchResultsView.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getBackgroundColor())));
        FontHelper.applyTextColor(appSettings, getResources(), searchResultsView);
        searchResultsView.setTextSize(appSettings.getTextSize());
        View div_resultTextView = findViewById(R.id.all_divider);
        div_resultTextView.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        ImageView facebookLikeButton = findViewById(R.id.FB_Like);
        facebookLikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String FACEBOOK_LIKE_URL = "fb://page/000000000000000";
                if (appSettings.isDatabaseReady()) {
                    FACEBOOK_LIKE_URL = HtmlBuilder.start("fb://").append(databaseHelper.getExtra1()).toString();
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_LIKE_URL)));
                } catch (Exception e) {
                    Toast.makeText(appSettings, "Facebook App not Found.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Ad SDKs are set up and the API client created before any request below uses apiService.
        AdInitializer adManager = new AdInitializer(this);
        adManager.init();
        ServiceFactory serviceFactory = ServiceFactory.getInstance();
        apiService = serviceFactory.create();
        drawerLayout = findViewById(R.id.drawer_layout);
        // The drawer toggle ties the toolbar's navigation icon to the drawer; syncState matches
        // the icon to the current drawer state.
        DrawerToggle drawerToggle = new DrawerToggle(this, drawerLayout, toolbar);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint keeps the menu icons' own colors.
        navigationView.setItemIconTintList(null);
        View nav_header = navigationView.presenter.headerLayout.getChildAt(0);
        ((LinearLayout) nav_header.findViewById(R.id.llNavHeader)).setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getHeaderColor())));
        recyclerView = findViewById(R.id.reView);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        ImageView callButton999 = findViewById(R.id.Call_999);
        callButton999.setOnClickListener(this);
        ImageView mapViewButton = findViewById(R.id.mapView);
        mapViewButton.setOnClickListener(this);
        changeViewIcon = findViewById(R.id.changeView);
        changeViewIcon.setOnClickListener(this);
        ImageView moreApps = findViewById(R.id.moreApps);
        moreApps.setOnClickListener(this);
        downloadButton = findViewById(R.id.downloadDatabaseBtn);
        downloadButton.setOnClickListener(this);
        // Favorites are opened on every start because DatabaseDownloadTask copies them into each
        // new database.
        favoriteDb = FavoriteDatabase.getInstance(this);
        favoriteDb.open();
        // English shows the toggle icon for the other language and English labels; any other
        // setting uses the alternative strings and title.
        if (appSettings.getLanguage().equals("ENGLISH")) {
            changeViewIcon.setImageResource(R.drawable.bangla_icon);
            searchAllButton.setText("Search All Unit & Number");
            searchResultsView.setText("Search Results");
        } else {
            toolbar.setTitle("\u09ab\u09be\u09df\u09be\u09b0 \u09b8\u09be\u09b0\u09cd\u09ad\u09bf\u09b8");
            changeViewIcon.setImageResource(R.drawable.english_icon);
            searchAllButton.setText("\u09b8\u0995\u09b2 \u0987\u0989\u09a8\u09bf\u099f \u0993 \u09a8\u09ae\u09cd\u09ac\u09b0 \u0996\u09c1\u0981\u099c\u09c1\u09a8");
            searchResultsView.setText("\u0985\u09a8\u09c1\u09b8\u09a8\u09cd\u09a7\u09be\u09a8 \u09ab\u09b2\u09be\u09ab\u09b2");
        }
        if (appSettings.isDatabaseReady()) {
            databaseHelper = AdDatabase.getInstance(MainActivity.this);
            databaseHelper.open();
            // The load is queued before adProvider is set below, but its onPostExecute runs on the
            // main thread after onCreate returns, so it sees the chosen provider.
            new CategoryLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});

            adUnitId = databaseHelper.getAdmobNative();

            fbPlacementId = databaseHelper.getFbNative();
            databaseHelper.getDeveloperName();

            // Four independent requests share the io scheduler and are delivered through
            // main-thread wrappers; each observer gets this activity and goes into the bag cleared
            // in onDestroy.
            if (isInternetAvailable()) {
                DisposableBag disposableBag = disposables;
                Single<AppConfig> configSingle = apiService.getConfig(apiKey);
                SchedulerType schedulerType = Schedulers.io;
                Observable single = configSingle.subscribeOn(schedulerType);
                HandlerScheduler mainThreadScheduler = MainThreadScheduler.get();
                Single configSingleRequest = new SingleSubscribeOn<>(single, mainThreadScheduler);
                ConfigObserver configObserver = new ConfigObserver(this);
                configSingleRequest.subscribe(configObserver);
                disposableBag.add(configObserver);

                DisposableBag disposableBag2 = disposables;
                Observable categoryObservable = apiService.getCategoryItems(apiKey).subscribeOn(schedulerType);
                HandlerScheduler categoryObserverScheduler = MainThreadScheduler.get();
                Single categorySingle = new SingleSubscribeOn<>(categoryObservable, categoryObserverScheduler);
                CategoryObserver categoryObserver = new CategoryObserver(this);
                categorySingle.subscribe(categoryObserver);
                disposableBag2.add(categoryObserver);

                DisposableBag disposableBag3 = disposables;
                Observable adSettingObservable = apiService.getAdSettings(apiKey).subscribeOn(schedulerType);
                HandlerScheduler adSettingScheduler = MainThreadScheduler.get();
                Single adSettingSingle = new SingleSubscribeOn<>(adSettingObservable, adSettingScheduler);
                AdConfigObserver adConfigObserver = new AdConfigObserver(this);
                adSettingSingle.subscribe(adConfigObserver);
                disposableBag3.add(adConfigObserver);

                DisposableBag disposableBag4 = disposables;
                Observable appsListObservable = apiService.getAppInfo(apiKey).subscribeOn(schedulerType);
                HandlerScheduler appsListScheduler = MainThreadScheduler.get();
                Single appsListSingle = new SingleSubscribeOn<>(appsListObservable, appsListScheduler);
                AppInfoObserver moreAppsObserver = new AppInfoObserver(this);
                appsListSingle.subscribe(moreAppsObserver);
                disposableBag4.add(moreAppsObserver);
                // The banner layout is emptied before the fragment is added, so a restart does not
                // stack a second banner.
                LinearLayout bannerAdLayout = findViewById(R.id.adViewLayout);
                bannerAdLayout.removeAllViews();

                FragmentManager manager = getSupportFragmentManager();
                fragmentTransaction = new androidx.fragment.app.BackStackRecord(manager);

                BannerFragment bannerFragment = new BannerFragment();
                fragmentTransaction.doAddOp(R.id.adViewLayout, bannerFragment, null, 1);
                fragmentTransaction.commit();
                loadInterstitialAd();

                loadStartAppNativeAd();

                LinearLayout breakingLayout = findViewById(R.id.BreakingLayout);
                TextView breakingText = findViewById(R.id.BreakingText);
                try {
                    // Text longer than five characters is treated as real news and shown as an
                    // endlessly scrolling single-line marquee, which only moves while the view is
                    // selected. Any error leaves the layout as it is.
                    if (databaseHelper.getBreakingNews().length() > 5) {
                        breakingLayout.setVisibility(View.VISIBLE);
                        breakingText.setText(Html.fromHtml(databaseHelper.getBreakingNews()));
                        breakingText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        breakingText.setMarqueeRepeatLimit(-1);
                        breakingText.setSelected(true);
                        breakingText.setSingleLine(true);
                    } else {
                        breakingLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }

            }
            // FB takes precedence when both networks are enabled.
            adsEnabled = databaseHelper.isAdsEnabled();
            if (databaseHelper.isFbEnabled()) adProvider = "FB";
            else if (databaseHelper.isAdmobEnabled()) adProvider = "ADMOB";

        } else {
            // No database yet: download at once when online; otherwise show the button, a toast
            // and the offline dialog.
            if (isInternetAvailable()) {
                downloadDatabase("DOWNLOAD");
            } else {
                downloadButton.setVisibility(View.VISIBLE);
                Toast.makeText(appSettings, "Please check your Internet connection.", Toast.LENGTH_SHORT).show();
                showNoInternetDialog();
            }
        }
    }

    /**
     * Clears the bag that holds the observers started in onCreate and downloadDatabase.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    /**
     * First StartApp ad bound in the most recent exit dialog.
     */
    public NativeAdDetails currentStartAppAd = null;
    public LinearLayout ownNativeAdContainer;

    /**
     * Shows fbAds[0] in a dialog's native ad container and hides the message area, but only when
     * that ad has finished loading; otherwise nothing changes. The ad is unregistered first
     * because the same object may already be bound to an earlier dialog's views.
     */
    public final void addFbNativeAd(View view) {
        if (fbAds.size() > 0) {
            RelativeLayout messageLayout = view.findViewById(R.id.msg);
            messageLayout.setVisibility(View.GONE);
            if (this.fbAds.get(0).isAdLoaded()) {
                this.fbAds.get(0).unregisterView();
                NativeAdLayout adContainer = view.findViewById(R.id.native_ad_container);
                adContainer.setVisibility(View.VISIBLE);

                // Add the Choices icon
                LinearLayout adChoicesLayout = (LinearLayout) LayoutInflater.from(this).inflate(
                        R.layout.fb_native_ad_for_dialog, adContainer, false);
                adContainer.addView(adChoicesLayout);
                ViewGroup adChoicesContainer = adChoicesLayout.findViewById(R.id.ad_choices_container);

                // AdOptionsView supplies the AdChoices icon shown beside the ad, placed first in
                // its container.
                AdOptionsView adOptionsView = new AdOptionsView(this, this.fbAds.get(0), adContainer);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                com.facebook.ads.MediaView nativeAdIcon = adChoicesLayout.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adChoicesLayout.findViewById(R.id.native_ad_title);
                com.facebook.ads.MediaView nativeAdMedia = adChoicesLayout.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adChoicesLayout.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adChoicesLayout.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adChoicesLayout.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adChoicesLayout.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(this.fbAds.get(0).getAdvertiserName());
                nativeAdBody.setText(this.fbAds.get(0).getAdBodyText());
                nativeAdSocialContext.setText(this.fbAds.get(0).getAdSocialContext());
                // The call-to-action goes INVISIBLE, not GONE, when absent, so the layout keeps
                // its shape.
                nativeAdCallToAction.setVisibility(
                        this.fbAds.get(0).hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(this.fbAds.get(0).getAdCallToAction());
                sponsoredLabel.setText(this.fbAds.get(0).getSponsoredTranslation());


                // Create a list of clickable views
                View adView = adChoicesLayout;
                // Only these five views respond to clicks; the title and sponsored label do not.
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdSocialContext);
                clickableViews.add(nativeAdBody);

                // Register the ad views to listen for clicks.
                this.fbAds.get(0).registerViewForInteraction(
                        adView,
                        nativeAdMedia,
                        nativeAdIcon,
                        clickableViews);
            }
        }
    }
}
