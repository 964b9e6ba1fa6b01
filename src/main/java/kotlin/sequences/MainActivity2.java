/*
 * Runs the main screen. It lists records from a local database in a RecyclerView, loads further
 * pages as the user scrolls, and mixes in native ads from whichever network the database enables.
 * When no database is ready, it asks the API for a download URL; DatabaseDownloadTask then fetches
 * and unzips the archive, reopens the database, carries favorite flags over and restarts the
 * activity. SearchTask fills items and builds the adapter, and PagedLoadTask later appends
 * pagedItems to that adapter. Paging relies on pageOffset, pageSize, adCount and searchQuery
 * staying in step, so the search and reset paths zero pageOffset and adCount and clear both lists
 * before reloading.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.google.android.gms.ads.nativead.MediaView;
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

import garteto.FbNativeAdLoadListener;
import garteto.FbAdsManagerListener;
import garteto.AdVideoLifecycleCallbacks;
import garteto.ContextColors;
import garteto.AppRecord;
import garteto.ZipExtractor;
import garteto.DisposableBag;
import garteto.AdInitializer;
import garteto.FragmentManager;
import garteto.ServiceFactory;
import garteto.TaskState;
import garteto.HtmlBuilder;
import garteto.CategoryItem;
import garteto.Schedulers;
import garteto.AdConfigListener;
import garteto.ContextProvider;
import garteto.CustomTabColorParams;
import garteto.AppItem;
import garteto.ApiService;
import garteto.AllContactsAdapter;
import garteto.AdInserter;
import garteto.BannerFragment;
import garteto.CustomTabsIntent;
import garteto.ReviewFlowListener;
import garteto.TextUtil;
import garteto.BundleUtil;
import garteto.ApiResponse;
import garteto.HtmlCompat;
import garteto.MainThreadScheduler;
import garteto.SingleObserver;
import garteto.Single;
import garteto.MarketUriHelper;
import garteto.SingleSubscribeOn;
import garteto.NativeAdClickListener;
import garteto.ReviewInfoListener;
import garteto.ListItem;
import garteto.FavoriteDatabase;
import garteto.DrawerToggle;
import garteto.NativeAdConfigListener;
import garteto.ReviewManager;
import garteto.ListItemAdapter;
import garteto.AdDatabase;
import garteto.DatabaseInfoListener;
import garteto.NativeAdLoadedListener;

/**
 * Receives drawer menu picks, search submissions and adapter callbacks itself, so onCreate and
 * onCreateOptionsMenu register this instance rather than separate listener objects, and the
 * adapter is built with this activity for both callback roles.
 */
public class MainActivity2 extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, SearchView.OnQueryTextListener, AllContactsAdapter.AdapterItemListener,
        AllContactsAdapter.AdapterActionListener {
    /**
     * Fixed at 0 by the static block. It serves as the index of the first ad, the first task
     * argument, the write offset into the download buffer and the slot for the ad options view, so
     * changing it shifts all of these at once.
     */
    public static final int defaultIndex;
    public DrawerLayout drawerLayout;
    public RecyclerView recyclerView;
    public ImageView languageButton;
    public Button downloadButton;
    public Button searchAllButton;
    /**
     * Assigned only once the database file is present, in onCreate or after a download, so code
     * reached while no database is ready must not dereference it.
     */
    public AdDatabase databaseHelper;
    public FavoriteDatabase favoriteDatabase;
    /**
     * Target of the download: the zip archive's path inside the app's database directory. Its
     * existing length decides whether a download resumes or starts from zero.
     */
    public File databaseFile;
    public AllContactsAdapter resultsAdapter;
    public ProgressBar progressBar;
    public ApiService apiService;
    public androidx.fragment.app.BackStackRecord fragmentTransaction;
    public String adUnitId;
    public AdLoader adLoader;
    public NativeAdsManager fbAdsManager;
    public String fbPlacementId;
    /**
     * The delete and update dialogs read this task's status and cancel it, instead of deleting the
     * database, whenever it has not finished.
     */
    public MoreAppsSyncTask currentTask;
    public SearchView searchView;
    public ReviewInfo reviewInfo;
    public ReviewManager reviewManager;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Count of activity creations kept under the "counter" key of the "counter" preferences; it
     * decides when the review prompt is attempted.
     */
    public int launchCount;
    public LinearLayout ownNativeAdsLayout;
    public StartAppNativeAd startAppNativeAd;
    /**
     * Stays null until a StartApp load succeeds; the exit dialog reads it inside a try block, so a
     * null list there only hides the ad template.
     */
    public ArrayList<NativeAdDetails> startAppAds;
    public String databaseZipName = "database.zip";
    public TaskState taskState = new TaskState();
    /**
     * Rows and ad objects in display order. SearchTask hands this list to each new adapter, and
     * the ad insertion helpers add into it directly.
     */
    public ArrayList<Object> items = new ArrayList<>();
    /**
     * Holds one page of rows, plus its ads, between PagedLoadTask finishing and the copy into the
     * adapter; cleared before each page load.
     */
    public ArrayList<Object> pagedItems = new ArrayList<>();
    /**
     * Lower-cased search text passed to every page query; set back to empty when the search view
     * is reset.
     */
    public String searchQuery = "";
    /**
     * Row offset of the next page query; advanced by pageSize from the scroll listener and zeroed
     * on a new search or reset.
     */
    public int pageOffset = 0;
    /**
     * Rows per query; both list-loading tasks set it back to 50 in onPreExecute.
     */
    public int pageSize = 50;
    /**
     * Number of ad entries added to the list so far. The scroll listener adds it to the row count
     * because ads also take list positions.
     */
    public int adCount = 0;
    /**
     * Holds every API observer subscribed in this activity so onDestroy can clear them together.
     */
    public DisposableBag disposables = new DisposableBag();
    /**
     * Icon strings built by MoreAppsSyncTask, kept index-aligned with moreApps.
     */
    public ArrayList<String> moreAppIcons = new ArrayList<>();
    /**
     * Promotion entries whose names MoreAppsSyncTask replaces with their icon strings before
     * storing them in the more_apps table.
     */
    public ArrayList<CategoryItem> moreApps = new ArrayList<>();
    /**
     * Loaded AdMob native ads; the list helpers insert them and the first one also fills the exit
     * dialog.
     */
    public ArrayList<com.google.android.gms.ads.nativead.NativeAd> admobAds = new ArrayList<>();
    /**
     * Loaded FB native ads; the list helpers insert them and inflateFbAd shows the first one in
     * the exit dialog.
     */
    public ArrayList<NativeAd> fbAds = new ArrayList<>();
    /**
     * Ad network chosen in onCreate: "FB" when that network is enabled, else "ADMOB", else empty,
     * which skips every ad branch in this class.
     */
    public String adProvider = "";
    /**
     * Becomes "1" once a submitted search has inserted network ads; the exit dialog then hides the
     * own-app promotion and keeps the confirmation text.
     */
    public String adShownFlag = "0";
    /**
     * StartApp ad shown in the most recent exit dialog, taken from the head of startAppAds.
     */
    public NativeAdDetails currentStartAppAd = null;

    static {
        defaultIndex = 0;
    }

    /**
     * Shows a non-cancelable prompt. Its Yes button is handled by ConfirmUpdateClickListener with
     * this activity and dialog, and its No button only dismisses it.
     */
    public static void showDbUpdateDialog(MainActivity2 activity) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_db_update, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.show();
        // Called after show, so back presses and outside touches no longer close the dialog; only
        // its buttons do.
        dialog.setCancelable(false);
        ((Button) dialogView.findViewById(R.id.BtnYes)).setOnClickListener(new ConfirmUpdateClickListener(activity, dialog));
        ((Button) dialogView.findViewById(R.id.BtnNo)).setOnClickListener(new DismissDialogListener(dialog));
    }

    /**
     * Interleaves loaded FB ads into items after a search. With five or fewer rows, the first ad
     * is appended at the end. Otherwise the loop visits index 5, 11, 17 and so on, calls
     * AdInserter.insert for each, and wraps the ad index to 0 when it reaches the ad count, so ads
     * repeat. Example: 12 rows give passes at 5 and 11, so adCount rises by 2.
     */
    public static void insertFbAds(MainActivity2 activity) {
        int count = 0;

        // Stops any fling first so the list is not scrolling while entries are added under it.
        activity.recyclerView.stopScroll();
        if (activity.fbAds.size() > 0) {
            // Uses <= 5 here while the AdMob version uses < 5, so with exactly five rows this one
            // appends an ad and the AdMob one adds none.
            if (activity.items.size() <= 5) {
                activity.items.add(activity.items.size(), activity.fbAds.get(0));
                activity.adCount++;
            } else {
                // items.size() is read on every pass, so entries added by the insert are counted
                // in the loop bound.
                for (int i = 5; i < activity.items.size(); i += 6) {
                    count = AdInserter.insert(activity.fbAds, count, activity.items, i, count, 1);
                    // Wraps the ad index so ads are reused from the start when there are more
                    // slots than loaded ads.
                    if (count == activity.fbAds.size()) {
                        count = 0;
                    }
                    activity.adCount++;
                }
            }
            // One adapter refresh after all insertions rather than one per ad.
            activity.resultsAdapter.notifyDataChanged();
        }
    }

    /**
     * Same interleaving as insertFbAds but with AdMob ads. With exactly five rows, the loop starts
     * at 5, fails its bound at once and adds nothing.
     */
    public static void insertAdmobAds(MainActivity2 activity) {
        int count = 0;

        activity.recyclerView.stopScroll();
        if (activity.admobAds.size() > 0) {
            if (activity.items.size() < 5) {
                activity.items.add(activity.items.size(), activity.admobAds.get(0));
                activity.adCount++;
            } else {
                for (int i = 5; i < activity.items.size(); i += 6) {
                    count = AdInserter.insert(activity.admobAds, count, activity.items, i, count, 1);
                    if (count == activity.admobAds.size()) {
                        count = 0;
                    }
                    activity.adCount++;
                }
            }

            activity.resultsAdapter.notifyDataChanged();
        }
    }

    /**
     * Discards earlier AdMob ads and starts a new load for adUnitId. NativeAdLoadedListener is
     * handed each loaded ad, and PagedLoadTask inserts ads only after adLoader reports it is no
     * longer loading.
     */
    public static void loadAdmobAds(MainActivity2 activity) {
        activity.admobAds.clear();

        activity.adLoader = new AdLoader.Builder(activity, activity.adUnitId)
                .forNativeAd(new NativeAdLoadedListener(activity))
                .build();

        activity.adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Deletes a file or a directory tree, depth first. Null, or a path that is neither file nor
     * directory, returns false; a file returns its delete result. A directory deletes each child
     * and returns false at the first child that fails, leaving later children and the directory in
     * place. Example: a folder with files a and b deletes a, then b, then the folder, and returns
     * that last result.
     */
    public static boolean deleteRecursive(File file) {
        if (file == null || !file.isDirectory()) {
            return file != null && file.isFile() && file.delete();
        } else {
            for (String str : file.list()) {
                if (!deleteRecursive(new File(file, str))) {
                    return false;
                }
            }
            return file.delete();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showDeleteDatabaseDialog() {
        androidx.appcompat.app.AlertDialog.Builder aVar = new androidx.appcompat.app.AlertDialog.Builder(this);
        // Sets the builder's parameter fields directly instead of calling setTitle and setIcon.
        aVar.P.mTitle = "Delete Database";
        Drawable drawable = getResources().getDrawable(R.drawable.ic_launcherss);
        aVar.P.mIcon = drawable;
        aVar.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                if (MainActivity2.this.isInternetAvailable()) {
                    if (MainActivity2.this.appSettings.isDatabaseReady()) {
                        AsyncTask task = MainActivity2.this.currentTask;
                        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                            MainActivity2.this.currentTask.cancel(true);
                            Toast.makeText(MainActivity2.this.appSettings, "Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
                        } else {
                            MainActivity2.this.recyclerView.removeAllViews();
                            // Closed before the file is deleted so no open handle still points at
                            // it.
                            MainActivity2.this.databaseHelper.close();
                            MainActivity2.this.deleteDatabase("database.db");
                            Toast.makeText(MainActivity2.this.appSettings, "Database deleted", Toast.LENGTH_SHORT).show();
                            MainActivity2.this.appSettings.setDatabaseReady(false);
                            MainActivity2.this.items.clear();
                            // The adapter is null when no SearchTask has found rows yet.
                            if (MainActivity2.this.resultsAdapter != null) MainActivity2.this.resultsAdapter.notifyDataSetChanged();
                            MainActivity2.this.pagedItems.clear();
                            // Starts the API request and download; on success DatabaseDownloadTask
                            // restarts this activity.
                            MainActivity2.this.downloadDatabase("DOWNLOAD");
                        }
                    }
                } else {
                    Toast.makeText(MainActivity2.this.appSettings, "Please check your Internet connection.", Toast.LENGTH_SHORT).show();
                    // Offline path: a toast and the no-internet dialog, while the YES dialog
                    // itself is still dismissed below.
                    MainActivity2.this.showNoInternetDialog();
                }
                dialogInterface.dismiss();
            }
        });

        aVar.setNegativeButton("CANCEL", new CancelDialogListener());
        // The message resource is parsed as HTML on every API level: through the compat helper
        // from Android N, and through Html.fromHtml before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Spanned fromHtml = HtmlCompat.fromHtml(getString(R.string.database_delete_msg));
            aVar.P.mMessage = fromHtml;
        } else {
            Spanned fromHtml2 = Html.fromHtml(getString(R.string.database_delete_msg));
            aVar.P.mMessage = fromHtml2;
        }
        aVar.show();
    }

    /**
     * Looks up one record by id and shows a dialog of contact actions for it. Column 8 or 9 gives
     * the title depending on the language, columns 14 to 17 the mobile, telephone, fax and email
     * values, and column 12 a drawable name. An empty result shows nothing. All values are copied
     * into final strings before the cursor is closed at the end, because the click listener runs
     * later and cannot read the cursor.
     */
    public final void showContactDialog(final String str) {
        Cursor finalDataById = databaseHelper.getFinalDataById(str);
        if (finalDataById.getCount() > 0) {
            finalDataById.moveToFirst();
            // Any language setting other than "ENGLISH" reads column 9.
            final String string = appSettings.getLanguage().equals("ENGLISH") ? finalDataById.getString(8) : finalDataById.getString(9);
            final String string2 = finalDataById.getString(14);
            final String string3 = finalDataById.getString(15);
            final String string4 = finalDataById.getString(16);
            final String string5 = finalDataById.getString(17);

            ArrayList<ListItem> arrayList = new ArrayList<>();

            // The order of these entries fixes the positions tested in the item click listener
            // below.
            arrayList.add(new ListItem(R.drawable.call_icon, TextUtil.concat("Call : ", string2)));
            arrayList.add(new ListItem(R.drawable.call_telephone, TextUtil.concat("Call : ", string3)));
            arrayList.add(new ListItem(R.drawable.sms_icon, TextUtil.concat("SMS : ", string2)));
            arrayList.add(new ListItem(R.drawable.email_icon, TextUtil.concat("Email : ", string5)));
            arrayList.add(new ListItem(R.drawable.contact_icon, "Save Contact Details"));
            arrayList.add(new ListItem(R.drawable.share_icon, "Send Contact Details"));
            arrayList.add(new ListItem(R.drawable.location_icon, "See Location Details"));
            arrayList.add(new ListItem(R.drawable.more_apps, "See More Option"));

            ListItemAdapter listAdapter = new ListItemAdapter(this, arrayList);
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_listview);

            ListView listView = (ListView) dialog.findViewById(R.id.component_list);
            listView.setAdapter(listAdapter);

            ImageView imageView = (ImageView) dialog.findViewById(R.id.Title_Image);

            String string9 = finalDataById.getString(12);
            // getIdentifier returns 0 when no drawable has that name, which selects the launcher
            // icon as the fallback.
            int identifier = this.getResources().getIdentifier(TextUtil.concat("@drawable/", string9), (String) null, this.getPackageName());
            if (identifier == 0) {
                imageView.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_launcherss));
            } else {
                imageView.setImageDrawable(this.getResources().getDrawable(identifier));
            }

            TextView titleText = (TextView) dialog.findViewById(R.id.Title_Menu);
            // The values returned by bindText, not the raw columns, are what the actions below
            // use.
            final String bindText = TextUtil.bindText(string, titleText);
            // Marquee scrolling needs the view to be single-line and selected, hence the three
            // calls together.
            titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            titleText.setSelected(true);
            titleText.setSingleLine(true);

            final String bindText2 = TextUtil.bindText(string2, (TextView) dialog.findViewById(R.id.Mobile));
            final String bindText3 = TextUtil.bindText(string3, (TextView) dialog.findViewById(R.id.Telephone));
            final String bindText4 = TextUtil.bindText(string4, (TextView) dialog.findViewById(R.id.Fax));
            final String bindText5 = TextUtil.bindText(string5, (TextView) dialog.findViewById(R.id.Email));

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position maps to the list built above: 0 dials the mobile, 1 dials the
                    // telephone, 2 texts the mobile, 3 emails, 4 creates a contact, 5 shares text,
                    // and 6 and 7 open developer apps.
                    if (position == 0) {
                        // A blank or whitespace-only number shows a toast instead of opening the
                        // dialer.
                        if (bindText2.trim().length() > 0) {
                            // ACTION_DIAL opens the dialer with the number filled in; the user
                            // still places the call.
                            Intent intent = new Intent("android.intent.action.DIAL");
                            intent.setData(Uri.parse(HtmlBuilder.begin("tel: ").append(bindText2.trim()).toString()));
                            startActivity(intent);
                        } else {
                            Toast.makeText(MainActivity2.this, "Mobile Number Not Found", Toast.LENGTH_SHORT).show();
                        }
                    } else if (position == 1) {
                        if (bindText3.trim().length() > 0) {
                            Intent intent2 = new Intent("android.intent.action.DIAL");
                            intent2.setData(Uri.parse(HtmlBuilder.begin("tel: ").append(bindText3.trim()).toString()));
                            startActivity(intent2);
                        } else {
                            Toast.makeText(MainActivity2.this, "Telephone Number Not Found", Toast.LENGTH_SHORT).show();
                        }
                    } else if (position == 2) {
                        if (bindText2.trim().length() > 0) {
                            // The smsto: URI addresses the message, and the empty sms_body leaves
                            // the text box empty.
                            Uri uri = Uri.parse(HtmlBuilder.begin("smsto:").append(bindText2).toString());
                            Intent intent3 = new Intent("android.intent.action.SENDTO", uri);
                            intent3.putExtra("sms_body", "");
                            startActivity(intent3);
                        } else {
                            Toast.makeText(MainActivity2.this, "Mobile Number Not Found", Toast.LENGTH_SHORT).show();
                        }
                    } else if (position == 3) {
                        if (bindText5.trim().length() > 0) {
                            Intent intent4 = new Intent("android.intent.action.SEND");
                            intent4.setData(Uri.parse("mailto:"));
                            intent4.setType("text/plain");
                            // EXTRA_EMAIL takes an array of addresses, so the single address is
                            // wrapped in one.
                            intent4.putExtra("android.intent.extra.EMAIL", new String[]{bindText5});
                            startActivity(intent4);
                        } else {
                            Toast.makeText(MainActivity2.this, "E-Mail Address Not Found", Toast.LENGTH_SHORT).show();
                        }
                    } else if (position == 4) {
                        // Opens the contacts app's new-contact screen; these extra keys are the
                        // ones that screen reads for name, phone, secondary phone and email.
                        Intent intent5 = new Intent("android.intent.action.INSERT");
                        intent5.setType("vnd.android.cursor.dir/contact");
                        intent5.putExtra("name", bindText);
                        intent5.putExtra("phone", bindText2);
                        intent5.putExtra("secondary_phone", bindText3);
                        intent5.putExtra("email", bindText5);
                        startActivity(intent5);

                    } else if (position == 5) {
                        Intent intent6 = new Intent("android.intent.action.SEND");
                        intent6.setType("text/plain");
                        intent6.putExtra("android.intent.extra.SUBJECT", "Designation & Mobile Number");
                        // Shares one line joining the title, mobile, telephone, fax and email; the
                        // chooser lets the user pick the target app.
                        intent6.putExtra("android.intent.extra.TEXT", bindText + " <=> Mob: " + bindText2 + ", Tel: " + bindText3 + " " + bindText4 + ", E-Mail: " + bindText5);
                        startActivity(Intent.createChooser(intent6, "Select Send Option"));
                    } else if (position == 6) {
                        // Developer status "0" opens the in-app list. Any other value searches the
                        // store by developer name, and the catch falls back to a web search URL
                        // when no app handles market: links.
                        if (databaseHelper.getDeveloperStatus().equals("0")) {
                            Intent intent7 = new Intent(MainActivity2.this, MoreApplicationActivity.class);
                            startActivity(intent7);
                        } else {
                            try {
                                Uri uri = Uri.parse("market://search?q=pub:" + databaseHelper.getDeveloperName());
                                startActivity(new Intent("android.intent.action.VIEW", uri));
                            } catch (ActivityNotFoundException e) {
                                Uri uri = MarketUriHelper.buildSearchUri(MainActivity2.this.databaseHelper, HtmlBuilder.begin("http://play.google.com/store/search?q="));
                                startActivity(new Intent("android.intent.action.VIEW", uri));
                            }
                        }
                    } else if (position == 7) {
                        // Runs the same code as position 6.
                        if (databaseHelper.getDeveloperStatus().equals("0")) {
                            Intent intent8 = new Intent(MainActivity2.this, MoreApplicationActivity.class);
                            startActivity(intent8);
                        } else {
                            try {
                                Uri uri = Uri.parse("market://search?q=pub:" + databaseHelper.getDeveloperName());
                                startActivity(new Intent("android.intent.action.VIEW", uri));
                            } catch (ActivityNotFoundException e) {
                                Uri uri = MarketUriHelper.buildSearchUri(MainActivity2.this.databaseHelper, HtmlBuilder.begin("http://play.google.com/store/search?q="));
                                startActivity(new Intent("android.intent.action.VIEW", uri));
                            }
                        }
                    }
                }
            });

            ((Button) dialog.findViewById(R.id.positive_button)).setOnClickListener(new DismissDialogListener(dialog));
            dialog.show();
        }
        // Closed on both paths, including when no record matched.
        finalDataById.close();
    }

    /**
     * Builds and shows the exit dialog. With a ready database, it first fills an ad slot according
     * to adProvider: FB, or AdMob with FB as the fallback when no AdMob ad is loaded. It then
     * shows either an own-app promotion, when the developer status is not "0", or a StartApp
     * native ad otherwise. Yes finishes the activity and clears the cache directory, Rate opens
     * the store page, and No dismisses.
     */
    public final void showExitDialog() {
        TextView confirmTextView;
        Button yesButton, rateButton, noButton;

        final View exitView = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null, false);

        // Stored in the field because each dialog inflates a fresh layout.
        ownNativeAdsLayout = (LinearLayout) exitView.findViewById(R.id.OwnNativeAds);
        confirmTextView = (TextView) exitView.findViewById(R.id.ExitConfirm);

        if (appSettings.isDatabaseReady()) {
            if (adProvider.equals("FB")) {
                inflateFbAd(exitView);
            } else if (adProvider.equals("ADMOB")) {
                // With no AdMob ad loaded yet, this falls through to inflateFbAd, which shows
                // nothing unless an FB ad is loaded.
                if (admobAds.size() > 0) {
                    RelativeLayout msgLayout = (RelativeLayout) exitView.findViewById(R.id.msg);
                    // Hides the message block so the ad takes its place.
                    msgLayout.setVisibility(View.GONE);

                    FrameLayout frameLayout = (FrameLayout) exitView.findViewById(R.id.fl_adplaceholder);
                    frameLayout.setVisibility(View.VISIBLE);

                    NativeAdView adView2 = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_for_dialog, null);
                    // Cleared first so the placeholder holds only this ad view.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView2);

                    MediaView mediaView = (MediaView) adView2.findViewById(R.id.ad_media);

                    // Set other ad assets.
                    adView2.setMediaView(mediaView);
                    // Every asset view is registered with the NativeAdView before any content is
                    // set on it.
                    adView2.setHeadlineView(adView2.findViewById(R.id.ad_headline));
                    adView2.setBodyView(adView2.findViewById(R.id.ad_body));
                    adView2.setCallToActionView(adView2.findViewById(R.id.ad_call_to_action));
                    adView2.setIconView(adView2.findViewById(R.id.ad_app_icon));
                    adView2.setPriceView(adView2.findViewById(R.id.ad_price));
                    adView2.setStarRatingView(adView2.findViewById(R.id.ad_stars));
                    adView2.setStoreView(adView2.findViewById(R.id.ad_store));
                    adView2.setAdvertiserView(adView2.findViewById(R.id.ad_advertiser));

                    ((TextView) adView2.getHeadlineView())
                            .setText(admobAds.get(defaultIndex).getHeadline());

                    adView2.getMediaView().setMediaContent(admobAds.get(defaultIndex)
                            .getMediaContent());

                    // Each optional asset the ad lacks is hidden. The body uses INVISIBLE, which
                    // keeps its space, while the other assets use GONE.
                    if (admobAds.get(defaultIndex).getBody() == null) {
                        adView2.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        adView2.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) adView2.getBodyView())
                                .setText(admobAds.get(defaultIndex).getBody());
                    }

                    if (admobAds.get(defaultIndex).getCallToAction() == null) {
                        adView2.getCallToActionView().setVisibility(View.GONE);
                    } else {
                        adView2.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) adView2.getCallToActionView())
                                .setText(admobAds.get(defaultIndex).getCallToAction());
                    }
                    if (admobAds.get(defaultIndex).getIcon() == null) {
                        adView2.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView2.getIconView())
                                .setImageDrawable(admobAds.get(defaultIndex).getIcon()
                                        .getDrawable());
                        adView2.getIconView().setVisibility(View.VISIBLE);
                    }

                    if (admobAds.get(defaultIndex).getPrice() == null) {
                        adView2.getPriceView().setVisibility(View.GONE);
                    } else {
                        adView2.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) adView2.getPriceView())
                                .setText(admobAds.get(defaultIndex).getPrice());
                    }

                    if (admobAds.get(defaultIndex).getStore() == null) {
                        adView2.getStoreView().setVisibility(View.GONE);
                    } else {
                        adView2.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) adView2.getStoreView())
                                .setText(admobAds.get(defaultIndex).getStore());
                    }

                    if (admobAds.get(defaultIndex).getStarRating() == null) {
                        adView2.getStarRatingView().setVisibility(View.GONE);
                    } else {
                        ((RatingBar) adView2.getStarRatingView())
                                .setRating(admobAds.get(defaultIndex)
                                        .getStarRating().floatValue());
                        adView2.getStarRatingView().setVisibility(View.VISIBLE);
                    }

                    if (admobAds.get(defaultIndex).getAdvertiser() == null) {
                        adView2.getAdvertiserView().setVisibility(View.GONE);
                    } else {
                        ((TextView) adView2.getAdvertiserView())
                                .setText(admobAds.get(defaultIndex).getAdvertiser());
                        adView2.getAdvertiserView().setVisibility(View.VISIBLE);
                    }

                    // This method tells the Google Mobile Ads SDK that you have finish populating your
                    // ad view with this native ad.
                    adView2.setNativeAd(admobAds.get(defaultIndex));

                    VideoController vc = admobAds.get(defaultIndex)
                            .getMediaContent().getVideoController();

                    // Video lifecycle callbacks are set only when the media includes video.
                    if (vc.hasVideoContent()) {
                        vc.setVideoLifecycleCallbacks(new AdVideoLifecycleCallbacks());
                    }
                } else {
                    inflateFbAd(exitView);
                }
            }

            // A status other than "0" shows an own-app promotion from the more_apps table; "0"
            // shows the StartApp ad in the else branch.
            if (!databaseHelper.getDeveloperStatus().equals("0")) {
                final Cursor query = databaseHelper.queryMoreApps();
                int count = query.getCount();
                // With no rows, the promotion layout stays as inflated.
                if (count > 0) {
                    ArrayList<Object> arrayList2 = new ArrayList<>();

                    query.moveToFirst();

                    // Collects the row indexes whose package name, column 5, is already installed.
                    for (int i = 0; i < count; i++) {
                        if (isPackageInstalled(query.getString(5))) {
                            arrayList2.add(Integer.valueOf(i));
                        }
                        query.moveToNext();
                    }

                    // When every promoted app is installed, nothing is promoted. Otherwise
                    // pickRandomIndex gets the installed indexes and the last index, count - 1.
                    // Example: four rows with rows 0 and 2 installed pass [0, 2] and 3.
                    if (arrayList2.size() != count) {
                        query.moveToPosition(pickRandomIndex(arrayList2, count - 1));
                        // The promotion shows only until a search has inserted network ads.
                        if (adShownFlag.equals("0")) {
                            ownNativeAdsLayout.setVisibility(View.VISIBLE);
                            confirmTextView.setVisibility(View.GONE);
                        } else {
                            ownNativeAdsLayout.setVisibility(View.GONE);
                            confirmTextView.setVisibility(View.VISIBLE);
                        }

                        ImageView newAppsImage = (ImageView) exitView.findViewById(R.id.NewApps_Image);
                        // Column 4 holds the icon as Base64 text, decoded to bytes and then to a
                        // bitmap.
                        byte[] decode = Base64.decode(query.getString(4), Base64.DEFAULT);
                        newAppsImage.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));

                        ((TextView) exitView.findViewById(R.id.Ads_AppName)).setText(query.getString(2));
                        ((TextView) exitView.findViewById(R.id.Ads_App_Des)).setText(query.getString(6));

                        // The cursor stays open after this method returns because this listener
                        // reads columns 5 and 7 from it at click time.
                        ownNativeAdsLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                // Column 7 selects the link kind: "1" searches the store by
                                // developer, "2" opens the store page for the package in column 5,
                                // and "3" opens column 5 as a web address. Other values do
                                // nothing.
                                if (query.getString(7).equals("1")) {
                                    try {
                                        Uri uri = Uri.parse("market://search?q=pub:" + MainActivity2.this.databaseHelper.getDeveloperName());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        Uri uri = MarketUriHelper.buildSearchUri(MainActivity2.this.databaseHelper, HtmlBuilder.begin("http://play.google.com/store/search?q="));
                                        startActivity(new Intent("android.intent.action.VIEW", uri));
                                    }
                                } else if (query.getString(7).equals("2")) {
                                    try {
                                        Uri uri = Uri.parse("market://details?id=" + query.getString(5));
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        Uri uri = Uri.parse(HtmlBuilder.begin("http://play.google.com/store/apps/details?id=").append(query.getString(5)).toString());
                                        startActivity(new Intent("android.intent.action.VIEW", uri));
                                    }
                                } else if (query.getString(7).equals("3")) {
                                    // Builds a custom tab with the colorPrimaryDarkGreen toolbar
                                    // colour and a default share item.
                                    CustomTabsIntent.Builder customTabsBuilder = new CustomTabsIntent.Builder();
                                    customTabsBuilder.setToolbarColor(ContextColors.getColor(MainActivity2.this.getApplication(), R.color.colorPrimaryDarkGreen));
                                    customTabsBuilder.addDefaultShareMenuItem();

                                    // A second intent is assembled here by hand with session,
                                    // instant-apps, toolbar-colour and share-state extras; the
                                    // launch below uses the builder's intent.
                                    Intent intent = new Intent("android.intent.action.VIEW");
                                    CustomTabColorParams defaultsOnly = new CustomTabColorParams();
                                    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                                        Bundle bundle = new Bundle();
                                        BundleUtil.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
                                        intent.putExtras(bundle);
                                    }

                                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                                    Integer num = defaultsOnly.toolbarColor;
                                    Bundle bundle = new Bundle();
                                    // defaultsOnly.toolbarColor is read as an Integer, and the
                                    // extra is added only when it is set.
                                    if (num != null) {
                                        bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", num);
                                    }

                                    intent.putExtras(bundle);

                                    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

                                    CustomTabsIntent tempIntent = new CustomTabsIntent(intent);

                                    tempIntent.intent.setData(Uri.parse(query.getString(5)));

                                    // Set before build so the built intent includes URL-bar
                                    // hiding.
                                    customTabsBuilder.enableUrlBarHiding();
                                    CustomTabsIntent customTabsIntent = customTabsBuilder.build();
                                    // When the checked browser package is installed, the tab is
                                    // pinned to it. Otherwise column 5 opens through a plain
                                    // ACTION_VIEW.
                                    if (MainActivity2.this.isPackageInstalled("com.android.chrome")) {
                                        customTabsIntent.intent.setPackage("com.android.chrome");
                                        customTabsIntent.launchUrl(MainActivity2.this, Uri.parse(query.getString(5)));
                                    } else {
                                        Uri uri = Uri.parse(query.getString(5));
                                        startActivity(new Intent("android.intent.action.VIEW", uri));
                                    }
                                }
                            }
                        });
                    }
                }
            } else {
                try {
                    // The outer try swallows any failure of the enabled check or the view lookups,
                    // leaving the plain confirmation text.
                    if (databaseHelper.isStartAppEnabled()) {
                        final View adView3 = exitView.findViewById(R.id.startapp_native_template);

                        final ImageView primaryImage = (ImageView) exitView.findViewById(R.id.startapp_native_image);
                        final ImageView startappSecondaryImage = (ImageView) exitView.findViewById(R.id.startapp_native_secondary_image);
                        final TextView title = (TextView) exitView.findViewById(R.id.startapp_native_title);
                        final TextView description = (TextView) exitView.findViewById(R.id.startapp_native_description);
                        final Button callToAction = (Button) exitView.findViewById(R.id.startapp_native_button);

                        callToAction.setOnClickListener(new NativeAdClickListener(adView3, 1));

                        try {
                            // startAppAds is null until a StartApp load succeeds, so size() throws
                            // there and the inner catch hides the template.
                            if (startAppAds.size() > 0) {
                                currentStartAppAd = startAppAds.get(0);

                                if (currentStartAppAd != null) {
                                    // UI elements
                                    primaryImage.setImageBitmap(currentStartAppAd.getImageBitmap());
                                    startappSecondaryImage.setImageBitmap(currentStartAppAd.getSecondaryImageBitmap());
                                    title.setText(currentStartAppAd.getTitle());
                                    description.setText(currentStartAppAd.getDescription());
                                    // App ads label the button "Install"; other ads use "Open".
                                    callToAction.setText(currentStartAppAd.isApp() ? "Install" : "Open");
                                    // Registers the template view with the ad for interaction.
                                    currentStartAppAd.registerViewForInteraction(adView3); // Register the Ad
                                }

                                // The template is shown, and the confirmation text hidden, only
                                // when at least one ad exists.
                                adView3.setVisibility(View.VISIBLE);
                                confirmTextView.setVisibility(View.GONE);
                            }
                        } catch (Exception e2) {
                            adView3.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e3) {
                }
            }
        }

        // Shown before setCancelable(false), so the dialog closes only through its buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(exitView);
        final AlertDialog exitDialog = builder.create();
        exitDialog.show();
        exitDialog.setCancelable(false);
        yesButton = (Button) exitView.findViewById(R.id.BtnYes);
        rateButton = (Button) exitView.findViewById(R.id.BtnRate);
        noButton = (Button) exitView.findViewById(R.id.BtnNo);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Dismissed before finish so the window does not outlive the activity; cache
                // deletion failures are ignored.
                exitDialog.dismiss();
                MainActivity2.this.finish();
                Context applicationContext = MainActivity2.this.getApplicationContext();
                try {
                    MainActivity2.deleteRecursive(applicationContext.getCacheDir());
                } catch (Exception e4) {
                }
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    // Opens this app's own store page; without a store app, the catch uses the web
                    // URL.
                    Uri uri = Uri.parse("market://details?id=" + MainActivity2.this.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    MainActivity2.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse(HtmlBuilder.begin("http://play.google.com/store/apps/details?id=").append(MainActivity2.this.getPackageName()).toString());
                    MainActivity2.this.startActivity(new Intent("android.intent.action.VIEW", uri));
                }
                exitDialog.dismiss();
            }
        });
        noButton.setOnClickListener(new DismissDialogListener(exitDialog));
    }

    /**
     * Requests app info on the io scheduler and handles the result on the main thread. On success
     * with status "true", the first data item's download URL and str ("DOWNLOAD" or "UPDATE") go
     * to a DatabaseDownloadTask on the thread pool. Any other status does nothing, and an error
     * shows the download button again with a toast.
     */
    public final void downloadDatabase(final String str) {
        DisposableBag disposableBag = disposables;
        Single observer = new SingleSubscribeOn(apiService.getAppInfo(apiKey)
                .subscribeOn(Schedulers.io),
                MainThreadScheduler.get());
        SingleObserver databaseUpdateResponseSingleObserver = new SingleObserver() {
            @Override
            public final void onError(Throwable th) {
                MainActivity2.this.downloadButton.setVisibility(View.VISIBLE);
                Toast.makeText(MainActivity2.this.appSettings, "Something Went Wrong. Please try again later.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public final void onSuccess(Object obj) {
                ApiResponse databaseUpdateResponse = (ApiResponse) obj;
                if (databaseUpdateResponse.getStatus().equals("true")) {
                    AppItem appItem = (AppItem) databaseUpdateResponse.getData().get(0);
                    new DatabaseDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{appItem.getDownloadUrl(), str});
                }
            }
        };
        observer.subscribe(databaseUpdateResponseSingleObserver);
        // Added so onDestroy clears it together with the other API observers.
        disposableBag.add(databaseUpdateResponseSingleObserver);
    }

    /**
     * Loads one StartApp native ad, with automatic bitmap download, when the database enables
     * StartApp. A failed load calls this method again and starts a new request; a successful one
     * stores the ad list read by the exit dialog. Exceptions are swallowed.
     */
    public final void loadStartAppAds() {
        try {
            if (databaseHelper.isStartAppEnabled()) {
                startAppNativeAd = new StartAppNativeAd(this);

                NativeAdPreferences nativeAdPreferences = new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true)
                        .setPrimaryImageSize(4).setSecondaryImageSize(1);

                AdEventListener adEventListener = new AdEventListener() {
                    @Override
                    public final void onFailedToReceiveAd(Ad ad) {
                        MainActivity2 activity = MainActivity2.this;
                        activity.loadStartAppAds();
                    }

                    @Override
                    public final void onReceiveAd(Ad ad) {
                        MainActivity2 activity = MainActivity2.this;
                        activity.startAppAds = activity.startAppNativeAd.getNativeAds();
                    }
                };

                startAppNativeAd.loadAd(nativeAdPreferences, adEventListener);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows a non-cancelable dialog. Open shows the system settings and leaves the dialog up;
     * Close is handled by CloseAppListener with this dialog.
     */
    public final void showNoInternetDialog() {
        Button openInternet, closeApp;

        View noInternetView = LayoutInflater.from(this).inflate(R.layout.dialog_no_internet_, null, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(noInternetView);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCancelable(false);

        ((TextView) noInternetView.findViewById(R.id.Database_AppName))
                .setText(Html.fromHtml(HtmlBuilder.begin("<b><u>").append(getString(R.string.app_name)).append("</b></u>").toString()));
        ((TextView) noInternetView.findViewById(R.id.Starting_Notice))
                .setText(Html.fromHtml(getResources().getString(R.string.noInternetMsg)));

        openInternet = (Button) noInternetView.findViewById(R.id.Open_Internet);
        closeApp = (Button) noInternetView.findViewById(R.id.Close_App);

        openInternet.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // android.settings.SETTINGS opens the top-level system settings screen.
                MainActivity2.this.startActivity(new Intent("android.settings.SETTINGS"));
            }
        });
        closeApp.setOnClickListener(new CloseAppListener(dialog));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showUpdateDatabaseDialog() {
        androidx.appcompat.app.AlertDialog.Builder aVar = new androidx.appcompat.app.AlertDialog.Builder(this);
        aVar.P.mTitle = "Update Database";
        Drawable drawable = getResources().getDrawable(R.drawable.ic_launcherss);
        aVar.P.mIcon = drawable;
        aVar.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                if (MainActivity2.this.isInternetAvailable()) {
                    if (MainActivity2.this.appSettings.isDatabaseReady()) {
                        AsyncTask task = MainActivity2.this.currentTask;
                        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                            MainActivity2.this.currentTask.cancel(true);
                            Toast.makeText(MainActivity2.this.appSettings, "Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
                        } else {
                            MainActivity2.this.recyclerView.removeAllViews();
                            MainActivity2.this.databaseHelper.close();
                            MainActivity2.this.deleteDatabase("database.db");
                            MainActivity2.this.appSettings.setDatabaseReady(false);
                            MainActivity2.this.items.clear();
                            if (MainActivity2.this.resultsAdapter != null) MainActivity2.this.resultsAdapter.notifyDataSetChanged();
                            MainActivity2.this.pagedItems.clear();
                            MainActivity2.this.downloadDatabase("UPDATE");
                        }
                    }
                } else {
                    Toast.makeText(MainActivity2.this.appSettings, "Please check your Internet connection.", Toast.LENGTH_SHORT).show();
                    MainActivity2.this.showNoInternetDialog();
                }
                dialogInterface.dismiss();
            }
        });

        aVar.setNegativeButton("CANCEL", new CancelDialogListener());
        String message = getString(R.string.update_database_msg);
        aVar.P.mMessage = message;
        aVar.show();
    }

    /**
     * Fills the exit dialog's FB slot from the first loaded ad. With no ads, nothing changes. With
     * ads but the first one not loaded, the message block is still hidden and the slot stays
     * empty.
     */
    public final void inflateFbAd(View v) {
        if (fbAds.size() > 0) {
            RelativeLayout msgLayout = (RelativeLayout) v.findViewById(R.id.msg);
            msgLayout.setVisibility(View.GONE);

            if (fbAds.get(defaultIndex).isAdLoaded()) {
                // Detaches the ad from any earlier view so it can be registered on this dialog.
                fbAds.get(defaultIndex).unregisterView();

                // Add the Ad view into the ad container.
                NativeAdLayout nativeAdLayout = (NativeAdLayout) v.findViewById(R.id.native_ad_container);
                nativeAdLayout.setVisibility(View.VISIBLE);

                LayoutInflater inflater = LayoutInflater.from(this);

                // Inflated without attaching, then added explicitly.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_for_dialog, nativeAdLayout, false);

                nativeAdLayout.addView(adView);

                ViewGroup adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(this, fbAds.get(defaultIndex), nativeAdLayout);
                adChoicesContainer.removeAllViews();
                // The AdOptionsView goes at index 0 of the emptied choices container.
                adChoicesContainer.addView(adOptionsView, defaultIndex);

                // Create native UI using the ad metadata.
                com.facebook.ads.MediaView nativeAdIcon = (com.facebook.ads.MediaView) adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                com.facebook.ads.MediaView nativeAdMedia = (com.facebook.ads.MediaView) adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(fbAds.get(defaultIndex).getAdvertiserName());
                nativeAdBody.setText(fbAds.get(defaultIndex).getAdBodyText());
                nativeAdSocialContext.setText(fbAds.get(defaultIndex).getAdSocialContext());
                // The call-to-action is INVISIBLE rather than GONE when absent, keeping its space
                // in the layout.
                nativeAdCallToAction.setVisibility(fbAds.get(defaultIndex).hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(fbAds.get(defaultIndex).getAdCallToAction());
                sponsoredLabel.setText(fbAds.get(defaultIndex).getSponsoredTranslation());

                // Views that respond to ad clicks.
                ArrayList<View> nativeAdClickableList = new ArrayList<>();
                nativeAdClickableList.add(nativeAdCallToAction);

                nativeAdClickableList.add(nativeAdIcon);
                nativeAdClickableList.add(nativeAdMedia);
                nativeAdClickableList.add(nativeAdSocialContext);
                nativeAdClickableList.add(nativeAdBody);
                // Media and icon views are passed in their own parameters as well as in the
                // clickable list.
                fbAds.get(defaultIndex).registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, nativeAdClickableList);
            }
        }
    }

    @Override
    public final void onNavigationItemSelected(MenuItem menuItem) {
        drawerLayout.closeDrawers();

        switch (menuItem.getItemId()) {
            case R.id.about_apps:
                if (appSettings.isDatabaseReady()) {
                    startActivity(new Intent(this, AboutAppsActivity.class));
                } else {
                    Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.delete_app_database:
                showDeleteDatabaseDialog();
                break;
            case R.id.exit_apps:
                showExitDialog();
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
                    // Same developer-status rule as in the contact dialog.
                    if (databaseHelper.getDeveloperStatus().equals("0")) {
                        startActivity(new Intent(this, MoreApplicationActivity.class));
                    } else {
                        try {
                            Uri uri = Uri.parse("market://search?q=pub:" + databaseHelper.getDeveloperName());
                            startActivity(new Intent("android.intent.action.VIEW", uri));
                        } catch (ActivityNotFoundException e) {
                            Uri uri = MarketUriHelper.buildSearchUri(this.databaseHelper, HtmlBuilder.begin("http://play.google.com/store/search?q="));
                            startActivity(new Intent("android.intent.action.VIEW", uri));
                        }
                    }
                } else {
                    Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.privacy_policy:
                Uri uri = Uri.parse("http://privacy.example/privacy_policy.html");
                startActivity(new Intent("android.intent.action.VIEW", uri));
                break;
            case R.id.search_all:
                if (appSettings.isDatabaseReady()) {
                    startActivity(new Intent(this, SearchAllActivity.class));
                } else {
                    Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.setting_menu:
                if (appSettings.isDatabaseReady()) {
                    Intent intent = new Intent(this, SettingActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.share_apps:
                // Shares the app name and its store link through a chooser.
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.SEND");
                intent2.putExtra("android.intent.extra.TEXT", HtmlBuilder.begin("App Name : ").append(getString(R.string.app_name))
                        .append("\nApp Download Link :\nhttps://play.google.com/store/apps/details?id=").append(getPackageName()).toString());
                intent2.setType("text/plain");

                intent2 = Intent.createChooser(intent2, "Share via");
                startActivity(intent2);
                break;
            case R.id.update_app_database:
                // Connectivity is checked here and again when YES is pressed.
                if (isInternetAvailable()) {
                    showUpdateDatabaseDialog();
                } else {
                    showNoInternetDialog();
                }
                break;
            case R.id.update_apps:
                Uri uri2 = Uri.parse(HtmlBuilder.begin("https://play.google.com/store/apps/details?id=").append(getPackageName()).toString());
                startActivity(new Intent("android.intent.action.VIEW", uri2));
                break;
            default:
                break;
        }
    }

    @Override
    public final void onQueryTextSubmit(String newText) {
        if (!appSettings.isDatabaseReady()) return;
        pageOffset = 0;
        adCount = 0;
        searchQuery = newText.toLowerCase();
        recyclerView.removeAllViews();
        items.clear();
        if (resultsAdapter != null) resultsAdapter.notifyDataSetChanged();
        pagedItems.clear();
        SearchTask searchTask = new SearchTask();
        searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"SEARCH"});
    }

    @Override
    public final void onBackPressed() {
        // Looks the drawer up again, then closes it if it is open. Otherwise the exit dialog
        // appears in place of the default back action, so back alone does not leave the screen.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawerLayout.isOpen()) {
            drawerLayout.closeDrawers();
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.changeView) {
            if (appSettings.isDatabaseReady()) {
                // Toggles between "ENGLISH" and "BANGLA" and restarts this activity, because
                // onCreate reads the language to choose the layout manager, texts and colours.
                if (appSettings.getLanguage().equals("ENGLISH")) {
                    appSettings.setLanguage("BANGLA");
                } else {
                    appSettings.setLanguage("ENGLISH");
                }
                startActivity(new Intent(this, MainActivity2.class));
                finish();
                // Follows startActivity and finish so the slide transition applies to this switch.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }

        } else if (v.getId() == R.id.moreApps) {
            if (appSettings.isDatabaseReady()) {
                if (databaseHelper.getDeveloperStatus().equals("0")) {
                    startActivity(new Intent(this, MoreApplicationActivity.class));
                } else {
                    try {
                        Uri uri = Uri.parse("market://search?q=pub:" + databaseHelper.getDeveloperName());
                        startActivity(new Intent("android.intent.action.VIEW", uri));
                    } catch (ActivityNotFoundException e) {
                        Uri uri = MarketUriHelper.buildSearchUri(this.databaseHelper, HtmlBuilder.begin("http://play.google.com/store/search?q="));
                        startActivity(new Intent("android.intent.action.VIEW", uri));
                    }
                }
            } else {
                Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.downloadDatabaseBtn) {
            if (isInternetAvailable()) {
                // Offline, this shows the dialog instead of starting a request.
                downloadDatabase("DOWNLOAD");
            } else {
                showNoInternetDialog();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The translucent status flag is set before super.onCreate and setContentView so the first
        // layout already uses it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.llView);
        // Colour settings are stored as resource ids in string form and parsed back with
        // Integer.parseInt.
        rootLayout.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getBackgroundColor())));

        prefs = getSharedPreferences("counter", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Every creation adds one, including restarts after a language switch or a finished
        // download.
        launchCount = prefs.getInt("counter", 0);
        launchCount++;
        prefsEditor.putInt("counter", launchCount);
        prefsEditor.apply();

        // The 16th launch passes this check. It launches the review flow only if reviewInfo is
        // already set, resets the stored counter to 0, then builds a ReviewManager and requests
        // review info for ReviewInfoListener. Example: a stored 15 becomes 16 and is written, then
        // overwritten with 0.
        if (launchCount > 15) {
            ReviewInfo currentReviewInfo = this.reviewInfo;
            if (currentReviewInfo != null) {
                reviewManager.launchReviewFlow(this, currentReviewInfo).addOnCompleteListener(new ReviewFlowListener(this));
            }

            // Reset the launch count.
            prefsEditor.putInt("counter", 0);
            prefsEditor.apply();

            Context applicationContext = getApplicationContext();
            // Falls back to the activity itself when there is no application context.
            Context context = applicationContext == null ? this : applicationContext;
            reviewManager = new ReviewManager(new ContextProvider(context));

            // Request the info needed to launch the in-app review flow.
            reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewInfoListener(this));
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);


        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

        LinearLayout _linearLayout = (LinearLayout) findViewById(R.id.Function_Layout);
        _linearLayout.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getBackgroundColor())));

        searchAllButton = (Button) findViewById(R.id.Search_All_Info);
        searchAllButton.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getBackgroundColor())));
        searchAllButton.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));

        searchAllButton.setTextSize(appSettings.getFontSize());
        searchAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (MainActivity2.this.appSettings.isDatabaseReady()) {
                    startActivity(new Intent(MainActivity2.this, SearchAllActivity2.class));
                } else {
                    Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
            }
        });

        ImageView imageView = (ImageView) findViewById(R.id.FB_Like);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Placeholder address used until the database is ready; after that, the address is
                // built from the database's extra1 value. A missing handler app produces the
                // toast.
                String str = "fb://page/000000000000000";
                if (MainActivity2.this.appSettings.isDatabaseReady()) {
                    str = HtmlBuilder.begin("fb://").append(MainActivity2.this.databaseHelper.getExtra1()).toString();
                }

                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                } catch (Exception e) {
                    Toast.makeText(appSettings, "Facebook App not Found.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        new AdInitializer(this).init();

        apiService = ServiceFactory.getInstance().create();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        DrawerToggle drawerToggle = new DrawerToggle(this, drawerLayout, toolbar);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState makes the toolbar icon match the drawer's current state.
        drawerToggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the menu icons' own colours.
        navigationView.setItemIconTintList(null);

        // The header view is reached through the navigation view's presenter and its first header
        // child.
        View _drawerHeadView = navigationView.presenter.headerLayout.getChildAt(0);

        LinearLayout _headerLayout = (LinearLayout) _drawerHeadView.findViewById(R.id.llNavHeader);
        _headerLayout.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getNavHeaderColor())));

        recyclerView = (RecyclerView) findViewById(R.id.reView);
        // English uses a LinearLayoutManager; other languages use a grid and switch the root
        // background to the nav header colour.
        if (appSettings.getLanguage().equals("ENGLISH")) {
            recyclerView.setLayoutManager(new LinearLayoutManager(1));
        } else {
            rootLayout.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getNavHeaderColor())));
            recyclerView.setLayoutManager(new GridLayoutManager());
        }

        languageButton = (ImageView) findViewById(R.id.changeView);
        languageButton.setOnClickListener(this);

        ImageView moreAppsButton = (ImageView) findViewById(R.id.moreApps);
        moreAppsButton.setOnClickListener(this);

        downloadButton = (Button) findViewById(R.id.downloadDatabaseBtn);
        downloadButton.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.progress);
        // Created here without being executed, so its status starts as PENDING.
        currentTask = new MoreAppsSyncTask();
        favoriteDatabase = FavoriteDatabase.getInstance(this);
        // Opened regardless of the main database's state, because a download copies favorites from
        // it.
        favoriteDatabase.open();

        if (appSettings.getLanguage().equals("ENGLISH")) {
            languageButton.setImageResource(R.drawable.bangla_icon);
            searchAllButton.setText("Search All Info");
        } else {
            languageButton.setImageResource(R.drawable.english_icon);
            searchAllButton.setText("সকল তথ্য সার্চ করুন");
        }
        // Ready path: the helper must be open before SearchTask queries it. The empty argument
        // marks an initial load, so SearchTask requests new ads after reading the rows.
        if (appSettings.isDatabaseReady()) {
            databaseHelper = AdDatabase.getInstance(this);
            databaseHelper.open();
            SearchTask searchTask = new SearchTask();
            searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});

            //ADs Info
            adUnitId = databaseHelper.getAdmobNative();
            fbPlacementId = databaseHelper.getFbNative();
            // Online only: makes four API calls, each subscribed on the io scheduler, observed on
            // the main thread, given its own listener and added to disposables. Then it adds the
            // banner and loads the interstitial, StartApp ads and breaking news.
            if (isInternetAvailable()) {
                DisposableBag disposableBag = disposables;
                Single observer = new SingleSubscribeOn(apiService.getConfig(this.apiKey)
                        .subscribeOn(Schedulers.io), MainThreadScheduler.get());
                AppConfigListener appConfigResponseSingleObserver = new AppConfigListener(this);
                observer.subscribe(appConfigResponseSingleObserver);
                disposableBag.add(appConfigResponseSingleObserver);

                DisposableBag disposableBag2 = disposables;
                Single observer2 = new SingleSubscribeOn(apiService.getCategoryItems(this.apiKey).subscribeOn(Schedulers.io),
                        MainThreadScheduler.get());
                AdConfigListener adConfigResponseSingleObserver = new AdConfigListener(this);
                observer2.subscribe(adConfigResponseSingleObserver);
                disposableBag2.add(adConfigResponseSingleObserver);

                DisposableBag disposableBag3 = disposables;
                Single observer3 = new SingleSubscribeOn(apiService.getAdSettings(this.apiKey).subscribeOn(Schedulers.io),
                        MainThreadScheduler.get());
                NativeAdConfigListener nativeAdConfigResponseSingleObserver = new NativeAdConfigListener(this);
                observer3.subscribe(nativeAdConfigResponseSingleObserver);
                disposableBag3.add(nativeAdConfigResponseSingleObserver);

                DisposableBag disposableBag5 = disposables;
                Single observer5 = new SingleSubscribeOn(apiService.getAppInfo(this.apiKey).subscribeOn(Schedulers.io),
                        MainThreadScheduler.get());
                DatabaseInfoListener databaseUpdateResponseSingleObserver = new DatabaseInfoListener(this);
                observer5.subscribe(databaseUpdateResponseSingleObserver);
                disposableBag5.add(databaseUpdateResponseSingleObserver);

                LinearLayout adViewLayout = (LinearLayout) findViewById(R.id.adViewLayout);
                adViewLayout.removeAllViews();

                FragmentManager supportFragmentManager = this.getSupportFragmentManager();
                // A back-stack record adds BannerFragment into adViewLayout, which was emptied
                // just above so it holds a single banner.
                this.fragmentTransaction = new androidx.fragment.app.BackStackRecord(supportFragmentManager);
                this.fragmentTransaction.doAddOp(R.id.adViewLayout, new BannerFragment(), (String) null, 1);
                this.fragmentTransaction.commit();

                loadInterstitialAd();
                loadStartAppAds();

                LinearLayout breakingLayout = (LinearLayout) findViewById(R.id.BreakingLayout);
                TextView breakingText = (TextView) findViewById(R.id.BreakingText);

                try {
                    // News longer than five characters is shown as a scrolling HTML line; a repeat
                    // limit of -1 keeps the marquee running without end. Any exception here is
                    // swallowed.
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

            // FB wins when both networks are enabled; with neither, adProvider stays empty and no
            // network ads are loaded.
            adsEnabled = databaseHelper.isAdsEnabled();
            if (databaseHelper.isFbEnabled()) {
                adProvider = "FB";
            } else if (databaseHelper.isAdmobEnabled()) {
                adProvider = "ADMOB";
            }
        } else if (isInternetAvailable()) {
            downloadDatabase("DOWNLOAD");
        } else {
            downloadButton.setVisibility(View.VISIBLE);
            Toast.makeText(appSettings, "Please check your Internet connection.", Toast.LENGTH_SHORT).show();
            showNoInternetDialog();
        }

        // Loads the next page when, after a scroll state change, the last visible position is the
        // final slot of the current data. Example: offset 0, size 50 and adCount 10 give 59;
        // reaching it sets the offset to 50 and starts PagedLoadTask.
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
                int i2 = BaseActivity.getLastVisiblePosition(recyclerView);
                MainActivity2 activity = MainActivity2.this;
                int nextOffset = activity.pageOffset + activity.pageSize;
                if (i2 == activity.adCount + nextOffset - 1) {

                    activity.pageOffset = nextOffset;
                    // Cleared before the task starts so the page buffer holds only the new rows.
                    activity.pagedItems.clear();
                    PagedLoadTask pagedLoadTask = new PagedLoadTask();
                    pagedLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
                }
            }
        });
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        this.searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        this.searchView.setOnQueryTextListener(this);

        this.searchView.setSubmitButtonEnabled(true);
        ((ImageView) this.searchView.findViewById(R.id.search_go_btn)).setImageResource(R.drawable.ic_search);
        this.searchView.setIconifiedByDefault(true);

        this.searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public final void onViewAttachedToWindow(View view) {

            }

            @Override
            public final void onViewDetachedFromWindow(View view) {

                if (MainActivity2.this.appSettings.isDatabaseReady()) {
                    MainActivity2.this.pageOffset = 0;
                    MainActivity2.this.adCount = 0;
                    MainActivity2.this.searchQuery = "";
                    MainActivity2.this.recyclerView.removeAllViews();
                    MainActivity2.this.items.clear();
                    if (MainActivity2.this.resultsAdapter != null) MainActivity2.this.resultsAdapter.notifyDataSetChanged();
                    MainActivity2.this.pagedItems.clear();
                    SearchTask searchTask = new SearchTask();
                    searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
                }
            }
        });

        return true;
    }

    @Override
    public final void onDestroy() {
        // Clears disposables, the bag that every API observer in this activity was added to.
        super.onDestroy();

        disposables.clear();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_update_database) {
            if (isInternetAvailable()) {
                showUpdateDatabaseDialog();
            } else {
                showNoInternetDialog();
            }
        } else if (menuItem.getItemId() == R.id.action_setting) {
            if (appSettings.isDatabaseReady()) {
                startActivity(new Intent(this, SettingActivity.class));
            }
        } else if (menuItem.getItemId() == R.id.delte_database) {
            showDeleteDatabaseDialog();
        } else if (menuItem.getItemId() == R.id.favorite_menu) {
            if (appSettings.isDatabaseReady()) {
                startActivity(new Intent(this, FavoriteActivity.class));
            } else {
                Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }
        } else if (menuItem.getItemId() == R.id.about_apps) {
            if (appSettings.isDatabaseReady()) {
                startActivity(new Intent(this, AboutAppsActivity.class));
            } else {
                Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String str) {
        return true;
    }

    @SuppressLint("StaticFieldLeak")
    public final class MoreAppsSyncTask extends AsyncTask {
        public MoreAppsSyncTask() {
        }

        @Override
        public final Object doInBackground(Object[] objects) {
            moreAppIcons.clear();
            for (int i = 0; i < MainActivity2.this.moreApps.size(); i++) {
                moreAppIcons.add(getImageBase64(moreApps.get(i).getName()));
            }
            AdDatabase helper = MainActivity2.this.databaseHelper;
            Cursor moreAppsCursor = helper.queryMoreApps();
            if (moreAppsCursor.getCount() > 0) {
                // Rows are deleted directly through the helper's database handle.
                helper.database.delete("more_apps", null, null);
            }
            moreAppsCursor.close();

            for (int i = 0; i < moreAppIcons.size(); i++) {
                CategoryItem _categoryItem = moreApps.get(i);
                _categoryItem.setName(moreAppIcons.get(i));
                databaseHelper.insertMoreApp(_categoryItem);
            }
            return Boolean.TRUE;
        }

        @Override
        public final void onPostExecute(Object obj) {
            super.onPostExecute((Boolean) obj);
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final class PagedLoadTask extends AsyncTask {
        // Rows read in the background; onPostExecute moves them into pagedItems
        public ArrayList<Object> rows = new ArrayList<>();

        public PagedLoadTask() {
        }

        @Override
        public final Object doInBackground(Object[] objects) {
            // Uses the current offset, size and query, which the scroll listener has already
            // advanced.
            Cursor queryFinalData = MainActivity2.this.databaseHelper.queryFinalData(MainActivity2.this.pageOffset, MainActivity2.this.pageSize, MainActivity2.this.searchQuery);
            if (queryFinalData.getCount() > 0) {
                queryFinalData.moveToFirst();
                do {
                    // Columns 0 to 20 map in order to the AppRecord constructor arguments.
                    AppRecord _appRecord = new AppRecord(queryFinalData.getString(0), queryFinalData.getString(1),
                            queryFinalData.getString(2),
                            queryFinalData.getString(3),
                            queryFinalData.getString(4),
                            queryFinalData.getString(5),
                            queryFinalData.getString(6),
                            queryFinalData.getString(7),
                            queryFinalData.getString(8),
                            queryFinalData.getString(9),
                            queryFinalData.getString(10),
                            queryFinalData.getString(11),
                            queryFinalData.getString(12),
                            queryFinalData.getString(13),
                            queryFinalData.getString(14),
                            queryFinalData.getString(15),
                            queryFinalData.getString(16),
                            queryFinalData.getString(17),
                            queryFinalData.getString(18),
                            queryFinalData.getString(19),
                            queryFinalData.getString(20));

                    rows.add(_appRecord);
                } while (queryFinalData.moveToNext());
            }
            queryFinalData.close();
            return Boolean.TRUE;
        }

        @Override
        public final void onPostExecute(Object obj) {
            super.onPostExecute((Boolean) obj);
            // Ad positions count from the start of this page, so each page gets its first ad at
            // its own index 5.
            pagedItems.addAll(rows);
            if (adProvider.equals("FB")) {
                // FB ads go in only when the ads manager exists and reports that it has loaded.
                if (fbAdsManager != null && fbAdsManager.isLoaded()) {
                    int count = 0;
                    recyclerView.stopScroll();

                    if (fbAds.size() > 0) {
                        if (pagedItems.size() <= 5) {
                            pagedItems.add(pagedItems.size(), fbAds.get(defaultIndex));
                            adCount++;
                        } else {

                            for (int i = 5; i < pagedItems.size(); i += 6) {
                                count = AdInserter.insert(fbAds, count, pagedItems, i, count, 1);
                                if (count == fbAds.size()) {
                                    count = 0;
                                }
                                adCount++;
                            }
                        }
                    }
                }
            } else if (adProvider.equals("ADMOB")) {
                // AdMob ads go in only once the loader has finished loading.
                if (adLoader != null && !adLoader.isLoading()) {
                    int count = 0;
                    recyclerView.stopScroll();

                    if (admobAds.size() > 0) {
                        if (pagedItems.size() < 5) {
                            pagedItems.add(pagedItems.size(), admobAds.get(defaultIndex));
                            adCount++;
                        } else {

                            for (int i = 5; i < pagedItems.size(); i += 6) {
                                count = AdInserter.insert(admobAds, count, pagedItems, i, count, 1);
                                if (count == admobAds.size()) {
                                    count = 0;
                                }
                                adCount++;
                            }
                        }
                    }
                }
            }

            AllContactsAdapter adapter = MainActivity2.this.resultsAdapter;
            // New rows go straight into the adapter's list; the adapter is not rebuilt as it is in
            // SearchTask.
            adapter.dataList.addAll(MainActivity2.this.pagedItems);
            adapter.notifyDataChanged();
            MainActivity2.this.progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            MainActivity2.this.progressBar.setVisibility(View.VISIBLE);
            // Resets the page size to 50 before each query.
            MainActivity2.this.pageSize = 50;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final class SearchTask extends AsyncTask {
        public String searchType = "";
        // Rows read in the background; onPostExecute moves them into items
        public ArrayList<Object> rows = new ArrayList<>();

        public SearchTask() {
        }

        @Override
        public final Object doInBackground(Object[] objects) {
            // The first execute argument selects the mode.
            searchType = ((String[]) objects)[defaultIndex];
            Cursor queryFinalData = MainActivity2.this.databaseHelper.queryFinalData(MainActivity2.this.pageOffset, MainActivity2.this.pageSize, MainActivity2.this.searchQuery);
            // An empty result closes the cursor and reports FALSE, which onPostExecute shows as
            // the no-data toast.
            if (queryFinalData.getCount() <= 0) {
                queryFinalData.close();
                return Boolean.FALSE;
            }
            queryFinalData.moveToFirst();
            do {
                AppRecord _appRecord = new AppRecord(queryFinalData.getString(0), queryFinalData.getString(1),
                        queryFinalData.getString(2),
                        queryFinalData.getString(3),
                        queryFinalData.getString(4),
                        queryFinalData.getString(5),
                        queryFinalData.getString(6),
                        queryFinalData.getString(7),
                        queryFinalData.getString(8),
                        queryFinalData.getString(9),
                        queryFinalData.getString(10),
                        queryFinalData.getString(11),
                        queryFinalData.getString(12),
                        queryFinalData.getString(13),
                        queryFinalData.getString(14),
                        queryFinalData.getString(15),
                        queryFinalData.getString(16),
                        queryFinalData.getString(17),
                        queryFinalData.getString(18),
                        queryFinalData.getString(19),
                        queryFinalData.getString(20));
                rows.add(_appRecord);
            } while (queryFinalData.moveToNext());
            queryFinalData.close();
            return Boolean.TRUE;
        }

        @Override
        public final void onPostExecute(Object obj) {
            Boolean bool = (Boolean) obj;
            super.onPostExecute(bool);
            // rows is empty when nothing was found, so this adds nothing on that path.
            MainActivity2.this.items.addAll(rows);
            if (bool) {
                if (searchType.equals("SEARCH")) {
                    if (adProvider.equals("FB")) {
                        MainActivity2.insertFbAds(MainActivity2.this);
                        MainActivity2.this.adShownFlag = "1";
                    } else if (adProvider.equals("ADMOB")) {
                        MainActivity2.insertAdmobAds(MainActivity2.this);
                        MainActivity2.this.adShownFlag = "1";
                    }
                } else {
                    if (MainActivity2.this.isInternetAvailable()) {
                        if (adProvider.equals("FB")) {
                            MainActivity2 activity = MainActivity2.this;
                            // One ad per five rows, between 1 and 10 ads.
                            int adsToLoad = activity.items.size() / 5;
                            // Example: 50 rows give 10 ads, 23 rows give 4, and 3 rows give 0,
                            // which becomes 1.
                            if (adsToLoad >= 10) {
                                adsToLoad = 10;
                            } else if (adsToLoad == 0) {
                                adsToLoad = 1;
                            }
                            activity.fbAds.clear();
                            // A single ad loads as one NativeAd with FbNativeAdLoadListener and no
                            // media caching. More than one uses a NativeAdsManager, which
                            // PagedLoadTask later checks with isLoaded.
                            if (adsToLoad == 1) {
                                NativeAdBase nativeAd = new NativeAd(activity, activity.fbPlacementId);
                                FbNativeAdLoadListener loadListener = new FbNativeAdLoadListener(activity);
                                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(loadListener)
                                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE).build());
                            } else {
                                activity.fbAdsManager = new NativeAdsManager(activity, activity.fbPlacementId, adsToLoad);
                                activity.fbAdsManager.setListener(new FbAdsManagerListener(activity));
                                activity.fbAdsManager.loadAds();
                            }
                        } else if (adProvider.equals("ADMOB")) {
                            MainActivity2.loadAdmobAds(MainActivity2.this);
                        }
                    }
                }

                // A new adapter is built on every successful run, over the shared items list.
                MainActivity2.this.resultsAdapter = new AllContactsAdapter(MainActivity2.this, MainActivity2.this.
                        appSettings.getLanguage(), MainActivity2.this.items, MainActivity2.this,
                        MainActivity2.this);

                MainActivity2.this.recyclerView.setAdapter(MainActivity2.this.resultsAdapter);
            } else {
                Toast.makeText(MainActivity2.this.appSettings, "Sorry! No data found.", Toast.LENGTH_SHORT).show();
            }
            // Runs on both outcomes, matching showLoading in onPreExecute.
            MainActivity2.this.hideLoading();
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            MainActivity2.this.showLoading();
            MainActivity2.this.recyclerView.removeAllViews();
            // Both branches set 50, so the query does not change the page size.
            if (MainActivity2.this.searchQuery.equals("")) {
                MainActivity2.this.pageSize = 50;
            } else {
                MainActivity2.this.pageSize = 50;
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final class DatabaseDownloadTask extends AsyncTask {
        /**
         * Bytes written so far, including any resumed part; the basis for the progress percentage.
         */
        public long downloadedBytes = 0L;
        public String downloadType = "";

        public DatabaseDownloadTask() {
        }

        @Override
        public final Object doInBackground(Object[] objects) {
            String[] strArr = (String[]) objects;
            try {
                URL url = new URL(strArr[defaultIndex]);
                downloadType = strArr[1];
                databaseFile = new File(getDatabasePath(databaseZipName).getAbsolutePath());
                URLConnection openConnection = url.openConnection();
                long j;
                BufferedOutputStream bufferedOutputStream;
                // An existing archive is appended to, and its length is sent in a Range header.
                if (databaseFile.exists()) {
                    // Resume a partially downloaded archive.
                    j = databaseFile.length();
                    openConnection.setRequestProperty("Range", "bytes=" + j + "-");
                    bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(databaseFile, true));
                } else {
                    bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(databaseFile));
                    j = 0L;
                }

                openConnection.connect();
                // A server that ignores the range sends the whole file: start the file afresh
                if (j > 0L && ((HttpURLConnection) openConnection).getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                    bufferedOutputStream.close();
                    bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(databaseFile));
                    // Counting restarts at zero so the progress total matches the full file now
                    // being received.
                    j = 0L;
                }

                BufferedInputStream bufferedInputStream = new BufferedInputStream(openConnection.getInputStream());
                byte[] bArr = new byte[8192];

                // The total size is the bytes still to come plus those already on disk. Example:
                // 400000 bytes on disk and a 600000-byte response give 1000000; after another
                // 100000 bytes, progress is 500000 * 100 / 1000000 = 50.
                int contentLength = (int) (openConnection.getContentLength() + j);
                downloadedBytes = j;
                while (true) {
                    int read = bufferedInputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    downloadedBytes += (long) read;
                    // Progress is published as a percentage string for onProgressUpdate to parse.
                    publishProgress(new String[]{"" + (int) (downloadedBytes * 100L / contentLength)});
                    bufferedOutputStream.write(bArr, defaultIndex, read);
                }
                // Streams are flushed and closed before extraction opens the archive.
                bufferedInputStream.close();
                bufferedOutputStream.flush();
                bufferedOutputStream.close();

                String databasePath = MainActivity2.this.getDatabasePath(MainActivity2.this.databaseZipName).getAbsolutePath();
                // The extraction target is the database directory with a trailing slash.
                String extractLocation = MainActivity2.this.getDatabasePath(MainActivity2.this.databaseZipName).getParent() + "/";

                try {
                    ZipExtractor zipExtractor = new ZipExtractor(databasePath);
                    // Encrypted archives are unlocked before extraction.
                    if (zipExtractor.isEncrypted()) {
                        zipExtractor.unlock();
                    }
                    zipExtractor.extractAll(extractLocation);
                } catch (Exception e) {
                    e.printStackTrace();
                    // An extraction failure returns FALSE and leaves the archive on disk.
                    return Boolean.FALSE;
                }
                // deleteDatabase removes the archive file by its name in the database directory.
                MainActivity2.this.deleteDatabase("database.zip");
            } catch (Exception e2) {
                return Boolean.FALSE;
            }
            // Reopened here, on the background thread, so the extracted database is the one in
            // use.
            MainActivity2.this.databaseHelper = AdDatabase.getInstance(MainActivity2.this);
            MainActivity2.this.databaseHelper.open();

            // Each id in the separate favorite database is marked "1" in the new database, so
            // favorites saved earlier carry over to the replaced file.
            Cursor fav_query = MainActivity2.this.favoriteDatabase.database.rawQuery("SELECT final_id FROM favorite", null);
            if (fav_query.getCount() > 0) {
                fav_query.moveToFirst();
                do {
                    MainActivity2.this.databaseHelper.setFavorite("1", fav_query.getString(defaultIndex));
                } while (fav_query.moveToNext());
            }
            fav_query.close();
            return Boolean.TRUE;
        }

        @Override
        public final void onPostExecute(Object obj) {
            // Success marks the database ready and restarts the activity so onCreate takes the
            // ready path.
            if ((Boolean) obj) {
                if (downloadType.equals("DOWNLOAD")) {
                    Toast.makeText(MainActivity2.this, "Database Download Successful.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainActivity2.this, "Database Update Successful.", Toast.LENGTH_SHORT).show();
                }

                MainActivity2.this.appSettings.setDatabaseReady(true);
                MainActivity2.this.downloadButton.setVisibility(View.GONE);
                MainActivity2.this.progressDialog.dismiss();
                MainActivity2.this.startActivity(new Intent(MainActivity2.this, MainActivity2.class));
                MainActivity2.this.finish();
            } else {
                MainActivity2.this.appSettings.setDatabaseReady(false);
                Toast.makeText(MainActivity2.this, "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show();
                MainActivity2.this.downloadButton.setVisibility(View.VISIBLE);
                MainActivity2.this.progressDialog.dismiss();
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Shows the progress dialog and empties the list before the download begins; the
            // database stays marked not ready until success.
            MainActivity2.this.progressDialog.show();
            MainActivity2.this.appSettings.setDatabaseReady(false);
            MainActivity2.this.recyclerView.removeAllViews();
            MainActivity2.this.items.clear();
            if (MainActivity2.this.resultsAdapter != null) MainActivity2.this.resultsAdapter.notifyDataSetChanged();
            MainActivity2.this.pagedItems.clear();
        }

        @Override
        public final void onProgressUpdate(Object[] objArr) {
            String[] values = (String[]) objArr;
            // The percentage string from doInBackground becomes the dialog's progress value.
            MainActivity2.this.progressDialog.setProgress(Integer.parseInt(values[defaultIndex]));
        }
    }
}
