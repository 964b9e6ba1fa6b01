/*
 * Shows one banner by walking a fixed chain of ad networks: AdMob, Facebook, IronSource, StartApp,
 * Unity, and last a house banner that promotes apps listed in the local database. Each loader
 * checks its network's enable flag in AdDatabase, and calls the next loader when the flag is off
 * or its load fails. Every loader clears the shared adViewContainer before inserting its own view,
 * and every success callback hides ownBannerLayout. onCreateView must run first, because it opens
 * the database and initializes the AdMob, Unity and StartApp SDKs before posting loadBanner to
 * start the chain.
 */
package garteto;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;
import java.util.Random;

import da.fire.service.R;

public class BannerFragment
extends Fragment {
    public static final int ZERO = 0;
    /**
     * Opened in onCreateView and read by every loader for enable flags and ad unit ids, and by
     * showOwnBanner for the app list.
     */
    public AdDatabase adHelper;
    /**
     * Holds at most one network banner at a time, because each loader calls removeAllViews before
     * adding its own view.
     */
    public LinearLayout adViewContainer;
    /**
     * Kept in a field so the lifecycle callbacks can pause, resume and destroy it. The Facebook
     * and Unity views below are kept for destruction only.
     */
    public AdView admobView;
    public BannerView unityBannerView;
    public com.facebook.ads.AdView facebookView;
    public ImageView bannerImage;
    /**
     * Fallback layout for the house banner. Any network's success callback sets it to GONE.
     */
    public LinearLayout ownBannerLayout;
    /**
     * Fixed placement for the Unity BannerView. Unlike the other ids, it is not read from the
     * database.
     */
    public String unityPlacementId = "Banner_Android";
    public TextView bannerTitle;
    public TextView bannerDescription;
    /**
     * Passed to UnityAds.initialize as its test-mode flag.
     */
    public Boolean testMode = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.banner_fragment, container, false);


        adViewContainer = rootView.findViewById(R.id.ad_view_container);

        ownBannerLayout = rootView.findViewById(R.id.Own_Banner);

        adHelper = AdDatabase.getInstance(getActivity());
        // Opens the database once here. The loaders later query adHelper.database directly, so
        // they depend on this call.
        adHelper.open();


        // The listener ignores completion, so the banner chain starts without waiting for AdMob
        // initialization.
        MobileAds.initialize(getActivity(), new MobileAdsInitListener());

        // The resource id is the default. It is replaced below only when the database holds a
        // non-empty StartApp id.
        String appId = getString(R.string.StartAppAdsID);

        // Any exception in this block, such as from a missing ad_unit row, is swallowed. Unity
        // then stays uninitialized, while StartApp still starts with the resource id or with the
        // database id if that was already read.
        try {
            if(adHelper.getStartAppAdsId().length()>0){
                appId = adHelper.getStartAppAdsId();
            }

            // Reads the Unity game id from the ad_unit row whose ad_id is "1". The other loaders
            // read their ids from the same row.
            Cursor mListAdIds = adHelper.database.rawQuery("SELECT unity_ads_id FROM ad_unit WHERE ad_id = ?", new String[] {"1"});
            // On an empty result moveToFirst returns false, and getString(0) then throws into the
            // catch below.
            mListAdIds.moveToFirst();

            UnityAds.initialize(getActivity(), mListAdIds.getString(0), testMode);
            mListAdIds.close();

        } catch (Exception ignored) {

        }

        // Runs outside the try block, so StartApp initializes even when the Unity setup fails.
        StartAppSDK.init(getActivity(), appId, false);
        // Splash and automatic interstitials are turned off so that StartApp only supplies the
        // banner.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();

        // Posting defers loadBanner until after layout, so loadAdMobBanner can usually read a
        // non-zero container width.
        adViewContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        return rootView;
    }

    @Override
    public final void onPause() {
        // Only the AdMob view is paused and resumed with the fragment. The other banners get no
        // pause handling here.
        if (admobView!=null)
            admobView.pause();
        called = true;
    }

    @Override
    public final void onResume() {
        called = true;
        if (admobView!=null)
            admobView.resume();
    }

    @Override
    public final void onDestroy() {
        // Destroys only the banners held in fields. The IronSource and StartApp banners are
        // referenced only as children of the container.
        if (admobView!=null)
            admobView.destroy();
        if (facebookView!=null)
            facebookView.destroy();
        if (this.unityBannerView != null)
            unityBannerView.destroy();
        called = true;
    }

    @Override
    public final void onDestroyView() {
        // Same release as in onDestroy, done when the view hierarchy goes away.
        if (admobView!=null)
            admobView.destroy();
        if (facebookView!=null)
            facebookView.destroy();
        if (this.unityBannerView != null)
            unityBannerView.destroy();
        called = true;
    }

    /**
     * Fills ownBannerLayout from a random row of queryMoreApps, skipping apps already installed,
     * and sets a click action chosen by column 7. The layout is hidden when the developer status
     * is "0", when the query returns no rows, or when every listed app is installed.
     */
    public final void showOwnBanner(){
        if (!adHelper.getDeveloperStatus().equals("0")){
            Cursor queryMoreAppsCursor;
            queryMoreAppsCursor = adHelper.queryMoreApps();
            int rowCount = queryMoreAppsCursor.getCount();
            if (rowCount > 0){
                // Collects the cursor positions of listed apps that are installed on this device,
                // whatever the list's name says. Column 5 holds the package name.
                final ArrayList<Integer> unInstalledAppCol = new ArrayList<Integer>();
                int index;
                queryMoreAppsCursor.moveToFirst();
                for (index = 0; index < rowCount; index++) {
                    String packageName = queryMoreAppsCursor.getString(5);
                    PackageManager pm = getActivity().getPackageManager();
                    boolean app_installed;
                    try {
                        // getPackageInfo throws NameNotFoundException for an absent package, and
                        // that exception is the only not-installed signal.
                        pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                        app_installed = true;
                    }
                    catch (PackageManager.NameNotFoundException e) {
                        app_installed = false;
                    }
                    if (app_installed){
                        unInstalledAppCol.add(index);

                    }
                    queryMoreAppsCursor.moveToNext();
                }

                // Continues only when at least one listed app is not installed, which guarantees
                // the redraw loop below can end.
                if (unInstalledAppCol.size()!=rowCount){
                    // The first draw covers 0 to rowCount-2, and redraws cover 0 to rowCount-1.
                    // Example: with 3 rows and row 0 installed, the first draw gives 0 or 1, and a
                    // 0 is redrawn until 1 or 2 comes up. With a single row no draw happens and x
                    // stays 0, which is uninstalled because of the check above.
                    int rnd = rowCount-1;
                    Random ran = new Random();
                    int x = 0;
                    if(rnd!=0){
                        x = ran.nextInt(rnd);
                        while( unInstalledAppCol.contains(x)) {
                            x = ran.nextInt(rowCount);
                        }
                    }
                    queryMoreAppsCursor.moveToPosition(x);
                    // These views are looked up in the activity, not in this fragment's root view.
                    bannerImage = getActivity().findViewById(R.id.Banner_Image);
                    bannerTitle = getActivity().findViewById(R.id.BannerTitle);
                    bannerDescription = getActivity().findViewById(R.id.BannerDescription);
                    ownBannerLayout.setVisibility(View.VISIBLE);
                    // Column 4 holds a Base64 image that is decoded into the banner bitmap. Column
                    // 2 supplies the title and column 6 the description.
                    byte[] decodedString = Base64.decode(queryMoreAppsCursor.getString(4), Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    bannerImage.setImageBitmap(decodedByte);
                    bannerTitle.setText(queryMoreAppsCursor.getString(2));
                    // A limit of -1 repeats the marquee forever. setSelected(true) is what makes a
                    // single-line TextView actually scroll.
                    bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    bannerTitle.setMarqueeRepeatLimit(-1);
                    bannerTitle.setSelected(true);
                    bannerTitle.setSingleLine(true);
                    bannerDescription.setText(queryMoreAppsCursor.getString(6));
                    // The click handler reads the cursor again later, so on this path the cursor
                    // is left open. Only the hide paths close it.
                    ownBannerLayout.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Column 7 picks the action: "1" searches the developer's
                                    // apps, "2" opens the store page of the package in column 5,
                                    // and "3" opens column 5 as a web URL.
                                    if (queryMoreAppsCursor.getString(7).equals("1")){
                                        try {
                                            // Tries the market scheme first. If no store app
                                            // handles it, the web search URI built from the
                                            // developer name is used instead.
                                            startActivity(new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("market://search?q=pub:" + adHelper.getDeveloperName())));
                                        } catch (ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW,
                                                    MarketUriHelper.buildSearchUri(adHelper, HtmlBuilder.begin("http://play.google.com/store/search?q=")) ));
                                        }
                                    }
                                    else if (queryMoreAppsCursor.getString(7).equals("2")){
                                        try {
                                            // Same fallback pattern: the store details page by
                                            // package, then the web details page when the intent
                                            // cannot be resolved.
                                            startActivity(new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("market://details?id=" + queryMoreAppsCursor.getString(5))));
                                        } catch (ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse(HtmlBuilder.begin("http://play.google.com/store/apps/details?id=")
                                                            .append(queryMoreAppsCursor.getString(5)).toString())));
                                        }
                                    }
                                    else if (queryMoreAppsCursor.getString(7).equals("3")){
                                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                        builder.setToolbarColor(ContextColors.getColor(getActivity(), R.color.colorPrimaryDarkGreen));
                                        builder.addDefaultShareMenuItem();
                                        Intent customtab = new Intent(Intent.ACTION_VIEW);
                                        CustomTabColorParams ctcOptions = new CustomTabColorParams();

                                        if(!customtab.hasExtra("android.support.customtabs.extra.SESSION")){
                                            Bundle extras = new Bundle();
                                            BundleUtil.putBinder(extras, "android.support.customtabs.extra.SESSION", null);
                                            customtab.putExtras(extras);
                                        }

                                        customtab.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                                        Integer ctcBackgroundColor = ctcOptions.toolbarColor;
                                        Bundle customTabColorExtras = new Bundle();
                                        if (ctcBackgroundColor != null) {
                                            customTabColorExtras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", ctcBackgroundColor);
                                        }

                                        customtab.putExtras(customTabColorExtras);
                                        customtab.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                                        CustomTabsIntent cached = new CustomTabsIntent(customtab);
                                        cached.intent.setData(Uri.parse(queryMoreAppsCursor.getString(5)));
                                        builder.setShowTitle();

                                        // The tab that is launched comes from builder, so it
                                        // carries the toolbar colour, the share item and the title
                                        // setting.
                                        CustomTabsIntent builtCustomTab = builder.build();

                                        PackageManager pm = getActivity().getPackageManager();
                                        String packageName = "com.android.chrome";
                                        boolean app_installed;

                                        try {
                                            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                                            app_installed = true;
                                        }
                                        catch (PackageManager.NameNotFoundException e) {
                                            app_installed = false;
                                        }

                                        // When Chrome is installed the custom tab is pinned to it.
                                        // Otherwise a plain ACTION_VIEW lets the system choose a
                                        // browser.
                                        if (app_installed){
                                            builtCustomTab.intent.setPackage("com.android.chrome");
                                            builtCustomTab.launchUrl(getActivity(), Uri.parse(queryMoreAppsCursor.getString(5)));
                                        }
                                        else
                                            startActivity(new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse(queryMoreAppsCursor.getString(5))));
                                    }
                                }
                            }
                    );
                }
                else{
                    // Both hide paths close the cursor, because no click handler will use it.
                    queryMoreAppsCursor.close();
                    ownBannerLayout.setVisibility(View.GONE);
                }
            }
            else{
                queryMoreAppsCursor.close();
                ownBannerLayout.setVisibility(View.GONE);
            }
        }
        else{
            ownBannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads an adaptive AdMob banner when AdMob is enabled. Otherwise it passes straight to
     * loadFacebookBanner.
     */
    public final void loadAdMobBanner() {
        // Create an ad.
        if(adHelper.isAdmobEnabled()){
            admobView = new AdView(getActivity());
            // The unit id comes from the admob_banner column of row "1". An empty result makes
            // getString throw, and nothing in this method catches it.
            Cursor mListAdIds = adHelper.database.rawQuery("SELECT admob_banner FROM ad_unit WHERE ad_id = ?", new String[] {"1"});
            mListAdIds.moveToFirst();

            admobView.setAdUnitId(mListAdIds.getString(0));
            mListAdIds.close();
            adViewContainer.removeAllViews();
            adViewContainer.addView(admobView);

            Display display = getActivity().getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;
            // The container width is 0 before layout, so the screen width is used instead.
            // Example: 1080 px at density 2.75 gives an ad width of 392 dp, because the cast drops
            // the .7.
            float adWidthPixels = this.adViewContainer.getWidth();

            if (adWidthPixels == 0) {
                adWidthPixels = outMetrics.widthPixels;
            }
            int adWidth = (int) (adWidthPixels / density);

            // Asks AdMob for an anchored adaptive size for the current orientation at that width
            // in dp.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
            admobView.setAdSize(adSize);

            AdRequest adRequest = new AdRequest.Builder().build();
            admobView.loadAd(adRequest);

            admobView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    ownBannerLayout.setVisibility(View.GONE);
                    adViewContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // On failure the chain moves to Facebook. The container is hidden until the
                    // next network reports a load and shows it again.
                    loadFacebookBanner();
                    super.onAdFailedToLoad(adError);
                    adViewContainer.setVisibility(View.GONE);
                }
            });
        }
        else {
            loadFacebookBanner();
        }

    }

    /**
     * Starts the chain at the first enabled network. Each loader re-checks its own flag and falls
     * through to the next one. If nothing is enabled and the developer status is "0", no view
     * visibility is changed.
     */
    public final void loadBanner() {
        try {
            if (adHelper.isAdmobEnabled()){
                loadAdMobBanner();
            }
            else if (adHelper.isFbEnabled()) {
                loadFacebookBanner();
            }
            else if (adHelper.isIronSourceEnabled()) {
                loadIronSourceBanner();
            }
            else if (adHelper.isStartAppEnabled()) {
                loadStartAppBanner();
            }
            else if (adHelper.isUnityEnabled()) {
                loadUnityBanner();
            }
            else if (!adHelper.getDeveloperStatus().equals("0")){
                showOwnBanner();
            }
        } catch (Exception e) {
            // After any exception the retry uses a shorter chain: AdMob, then Facebook, then the
            // house banner.
            if (adHelper.isAdmobEnabled()){
                loadAdMobBanner();
            }
            else if (adHelper.isFbEnabled()) {
                loadFacebookBanner();
            }
            else if (!adHelper.getDeveloperStatus().equals("0")){
                showOwnBanner();
            }
        }
    }

    /**
     * Loads a 50-dp-high Facebook banner when enabled. When disabled or on error it moves on to
     * loadIronSourceBanner.
     */
    public final void loadFacebookBanner(){

        if(adHelper.isFbEnabled()){
            Cursor mListAdIds = adHelper.database.rawQuery("SELECT fb_banner FROM ad_unit WHERE ad_id = ?", new String[] {"1"});
            mListAdIds.moveToFirst();

            //fb
            facebookView =
                    new com.facebook.ads.AdView(getActivity(),
                            mListAdIds.getString(0),
                            com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            mListAdIds.close();
            adViewContainer.removeAllViews();
            adViewContainer.addView(facebookView);

            com.facebook.ads.AdListener listener = new com.facebook.ads.AdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    adViewContainer.setVisibility(View.VISIBLE);
                    ownBannerLayout.setVisibility(View.GONE);
                }
                @Override
                public void onError(Ad ad, AdError adError) {
                    adViewContainer.setVisibility(View.GONE);
                    loadIronSourceBanner();

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

            };

            // The listener goes in through the load config, so it is attached before loading
            // begins.
            com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig =
                    facebookView
                            .buildLoadAdConfig()
                            .withAdListener(listener)
                            .build();

            facebookView.loadAd(loadAdConfig);
        }
        else{
            loadIronSourceBanner();
        }
    }

    /**
     * Initializes IronSource with the database app id on every call, then loads a standard banner.
     * When disabled, on a load failure, or on any exception it moves on to loadStartAppBanner.
     */
    public final void loadIronSourceBanner(){
        try {
            if(adHelper.isIronSourceEnabled()){
                Cursor mListAdIds = adHelper.database.rawQuery("SELECT ironsource_ads_id FROM ad_unit WHERE ad_id = ?", new String[] {"1"});
                mListAdIds.moveToFirst();

                IronSource.init(getActivity(), mListAdIds.getString(0), IronSource.AD_UNIT.BANNER);
                mListAdIds.close();
                IronSourceBannerLayout banner = IronSource.createBanner(getActivity(), ISBannerSize.BANNER);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adViewContainer.removeAllViews();
                // Inserted at index 0 with full width and wrapped height, after the container has
                // been cleared.
                adViewContainer.addView(banner, 0, params);
                banner.setBannerListener(new BannerListener() {
                    @Override
                    public void onBannerAdLoaded() {
                        // Called after a banner ad has been successfully loaded
                        adViewContainer.setVisibility(View.VISIBLE);
                        ownBannerLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onBannerAdLoadFailed(IronSourceError error) {
                        // Called after a banner has attempted to load an ad but failed.
                        loadStartAppBanner();
                        adViewContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onBannerAdClicked() {
                        // Called after a banner has been clicked.
                    }

                    @Override
                    public void onBannerAdScreenPresented() {
                        // Called when a banner is about to present a full screen content.
                    }

                    @Override
                    public void onBannerAdScreenDismissed() {
                        // Called after a full screen content has been dismissed
                    }

                    @Override
                    public void onBannerAdLeftApplication() {
                        // Called when a user would be taken out of the application context.
                    }
                });

                // Loads the banner for the placement named DefaultBanner.
                IronSource.loadBanner(banner, "DefaultBanner");
            }
            else{
                loadStartAppBanner();
            }
        } catch (Exception e) {
            loadStartAppBanner();
        }
    }

    /**
     * Adds a StartApp Banner to the container with its listener passed to the constructor. When
     * disabled, on failure, or on any exception it moves on to loadUnityBanner.
     */
    public final void loadStartAppBanner(){
        try {
            if(adHelper.isStartAppEnabled()){
                Banner startAppBanner = new Banner(getActivity(), new com.startapp.sdk.ads.banner.BannerListener() {
                    @Override
                    public void onReceiveAd(View view) {
                        adViewContainer.setVisibility(View.VISIBLE);
                        ownBannerLayout.setVisibility(View.GONE);
                    }
                    @Override
                    public void onFailedToReceiveAd(View view) {
                        adViewContainer.setVisibility(View.GONE);
                        loadUnityBanner();
                    }

                    @Override
                    public void onImpression(View view) {

                    }

                    @Override
                    public void onClick(View view) {

                    }
                });
                adViewContainer.removeAllViews();
                adViewContainer.addView(startAppBanner);

            }
            else{
                loadUnityBanner();
            }
        } catch (Exception e) {
            loadUnityBanner();
        }
    }

    /**
     * Loads a 320x50 Unity banner for unityPlacementId. When disabled, on failure, or on any
     * exception it calls showOwnBanner, which ends the chain.
     */
    public final void loadUnityBanner(){
        try {
            if(adHelper.isUnityEnabled()){
                //Unity Banner
                unityBannerView = new BannerView(getActivity(), unityPlacementId, new UnityBannerSize(320, 50));

                unityBannerView.load();
                adViewContainer.removeAllViews();
                adViewContainer.addView(unityBannerView);
                unityBannerView.setListener(new BannerView.IListener() {
                    @Override
                    public void onBannerLoaded(BannerView bannerView) {
                        adViewContainer.setVisibility(View.VISIBLE);
                        ownBannerLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onBannerClick(BannerView bannerView) {

                    }

                    @Override
                    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
                        adViewContainer.setVisibility(View.GONE);
                        showOwnBanner();
                    }

                    @Override
                    public void onBannerLeftApplication(BannerView bannerView) {

                    }
                });
            }else{
                showOwnBanner();
            }
        } catch (Exception e) {
            showOwnBanner();
        }
    }
}
