package androidx.annotation;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

import da.fire.service.R;
import garteto.AdDatabase;
import garteto.FragmentManager;
import garteto.AppSettings;
import garteto.BaseActivity2;

/**
 * The app's own base activity: it applies the chosen theme, holds the settings object under the
 * names the screens use, the API key, the download progress dialog, the interstitial ad and the
 * loading indicator, and gives the shared checks (online, package installed, ads on).
 */
public class BaseActivity extends BaseActivity2 implements View.OnClickListener {
    public AppSettings appSettings, app, t, context, appContext, settings;
    public String apiKey;
    public ProgressDialog progressDialog;
    public ProgressDialog loadingDialog;
    // FB interstitial placement id.
    public String fbInterstitial;
    // The app's database, which also holds the ad settings.
    public AdDatabase adDatabase;
    public InterstitialAd interstitialAd;
    public boolean adsEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appSettings = app = t = context = appContext = settings = (AppSettings) getApplication();
        setTheme(Integer.parseInt(appSettings.appTheme));
        super.onCreate(savedInstanceState);
        apiKey = getString(R.string.api_key);
        adDatabase = AdDatabase.getInstance(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Downloading database...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(false);
    }

    @Override
    public void onClick(View v) {
    }

    public final void setSupportActionBar(Toolbar toolbar) {
        setActionBarToolbar(toolbar);
    }

    public final ActionBar getSupportActionBar() {
        return getSupportBar();
    }

    public final FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final boolean isInternetAvailable() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // Ads (banner, native, interstitial) are asked for only while online.
    public final boolean isAdsEnabled() {
        return isInternetAvailable();
    }

    // Loads an interstitial for the FB placement of the ad_unit row, to show on the Nth tap.
    public final void loadInterstitialAd() {
        if (adDatabase.isFbEnabled()) {
            if (fbInterstitial == null) fbInterstitial = adDatabase.getFbInterstitial();
            interstitialAd = new InterstitialAd(this, fbInterstitial);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().build());
        }
    }

    // Shows the loaded interstitial, if any, and loads the next one.
    public final void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            loadInterstitialAd();
        }
    }

    public final void showLoading() {
        if (!isFinishing()) loadingDialog.show();
    }

    public final void hideLoading() {
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    public static int getLastVisiblePosition(RecyclerView recyclerView) {
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
    }

    public final boolean isPackageInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // A random index in 0..max that is not in the list (the list never holds all of them).
    public final int pickRandomIndex(ArrayList<?> taken, int max) {
        Random random = new Random();
        int index;
        do {
            index = random.nextInt(max + 1);
        } while (taken.contains(index));
        return index;
    }

    // Downloads an image and returns it Base64-encoded ("" when it cannot be had). Runs off the UI thread.
    public final String getImageBase64(String url) {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }
    }
}
