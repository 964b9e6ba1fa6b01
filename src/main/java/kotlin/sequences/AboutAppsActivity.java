/*
 * Builds an "about this app" screen whose rows show app name, build version, developer, contact
 * email, terms, rating, more apps, content and about text, and whose clicks launch external
 * intents. onCreate opens the AdDatabase config first, so that the click listeners registered
 * afterwards can read developer and page values from it. Each row is styled the same way from
 * appSettings: a font, a base text size for titles, that size minus two for descriptions, and a
 * divider color. Tapping the image opens a full-window dialog. The toolbar's up arrow is routed
 * through onSupportNavigateUp to the back handling.
 */
package kotlin.sequences;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.Toolbar;

import da.fire.service.R;
import garteto.AdDatabase;
import garteto.FontHelper;
import garteto.HtmlBuilder;
import garteto.MarketUriHelper;

/**
 * Inherits appSettings from BaseActivity, which supplies readiness, colors, font and text size for
 * every row and for the dialog header.
 */
public class AboutAppsActivity extends BaseActivity{


    //database
    public AdDatabase appConfig;
    /**
     * Used both as the mailto target of the email row and as the text shown under it, so changing
     * it here updates both.
     */
    public String contactEmail = "contact@apps.example";

    //TextView
    public TextView appNameTitle, appNameDescription, buildVersionTitle, buildVersionDescription, developerTitle, developerDescription;
    public TextView emailTitle, emailDescription, termTitle, termDescription, rateTitle, rateDescription;
    public TextView moreTitle, moreDescription, contentTitle, contentDescription, aboutTitle, aboutDescription;
    /**
     * Kept as fields although they are only used inside onCreate; each is assigned once there from
     * the inflated layout.
     */
    public TextView fbTitle, fbDescription;

    /**
     * Everything here runs in order: layout, database, background, click listeners, row styling,
     * image dialog, toolbar. Every findViewById needs setContentView to have run first.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede every findViewById below, otherwise the lookups return null and the casts
        // and setters fail.
        setContentView(R.layout.activity_about_apps);

        //create appConfig database instance
        appConfig =  AdDatabase.getInstance(this);
        // Opened before any listener is attached, because the social, more-apps and developer-name
        // paths read getters from appConfig.
        appConfig.open();



        //background color
        LinearLayout about_layout = (LinearLayout) findViewById(R.id.About_App);
        // The configured background color is stored as a string holding a color resource id, so it
        // is parsed to int and then resolved through getResources().getColor.
        about_layout.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getBackgroundColor())));


        LinearLayout fbLayout = (LinearLayout) findViewById(R.id.FB_Layout);
        fbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fallback URI used while appSettings is not ready; once ready, the page id comes
                // from the config's extra field instead.
                String fb_profile_uri = "fb://page/000000000000000";
                if(appSettings.isReady()){
                    fb_profile_uri = HtmlBuilder.create("fb://")
                            .append(appConfig.getAdsAppExtra())
                            .toString();
                }
                // Any exception while launching, such as no app able to handle the scheme, is
                // caught and reported with a short toast rather than crashing the screen.
                try {
                   startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(fb_profile_uri)));
                }catch (Exception e){
                    Toast.makeText(appSettings,"Facebook App not Found.",Toast.LENGTH_SHORT).show();
                }

            }
        });

        //Implement Email Sender
        LinearLayout emailLayout = (LinearLayout) findViewById(R.id.Email_Layout);
        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                // ACTION_SENDTO with a mailto URI limits the handlers to email apps, and the
                // recipient is filled in from contactEmail.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto",contactEmail, null));

                // Subject and body are sent as empty strings, so the mail app opens with only the
                // recipient filled in.
                String subject = "";
                String body = "";

                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(Intent.EXTRA_TEXT, body);
                // Wrapping the intent in a chooser lets the user pick among several mail apps each
                // time instead of a saved default.
                startActivity(Intent.createChooser(emailIntent, "Send email..."));
            }
        });

        //Implement Term of Service Screen
        LinearLayout termLayout = (LinearLayout) findViewById(R.id.Term_Layout);
        termLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the policy page in whatever app handles web URLs; there is no catch here,
                // unlike the social row.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/privacy_policy.html")));
            }
        });

        //Implement Rate App
        LinearLayout rateLayout = (LinearLayout) findViewById(R.id.Rate_Layout);
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store details URL is built from this app's own package name, so it always
                // points at the installed app's listing.
                startActivity(new Intent (Intent.ACTION_VIEW, Uri.parse(
                        HtmlBuilder.create("https://play.google.com/store/apps/details?id=")
                        .append(getPackageName())
                        .toString())));
            }
        });

        //Implement More Apps
        LinearLayout moreLayout = (LinearLayout) findViewById(R.id.More_Layout);

        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three outcomes. If the config is not ready, a toast asks the user to wait for
                // the download. If the developer status is anything but "0", the store app is
                // searched by publisher name. If the status is "0", the in-app
                // MoreApplicationActivity opens.
                if(appSettings.isReady()){
                    if(!appConfig.getDeveloperStatus().equals("0")){
                    try{
                        startActivity(new Intent (Intent.ACTION_VIEW,Uri.parse(
                                "market://search?q=pub:" + appConfig.getDeveloperName())));


                    } catch (ActivityNotFoundException ex){
                        startActivity(new Intent(Intent.ACTION_VIEW, MarketUriHelper.buildSearchUri(appConfig,HtmlBuilder.create("http://play.google.com/store/search?q="))));

                    }}else {
                        startActivity(new Intent(AboutAppsActivity.this,MoreApplicationActivity.class));

                    }
                }else {
                    Toast.makeText(appSettings,getString(R.string.DatabaseDownload),Toast.LENGTH_SHORT).show();
                }

            }
        });

        {
            //set font style
            appNameTitle = (TextView) findViewById(R.id.AppName_Title);
            // The same pattern repeats for every row: apply the shared font, give the title the
            // base text size, and give the description two less. For example, a base size of 18
            // gives 18 for titles and 16 for descriptions.
            FontHelper.applyFont(appSettings,getResources(),appNameTitle);
            appNameTitle.setTextSize(appSettings.getTextSize());

            appNameDescription = (TextView) findViewById(R.id.AppName_Description);
            FontHelper.applyFont(appSettings,getResources(),appNameDescription);
            appNameDescription.setTextSize(appSettings.getTextSize() - 2);


            //divider row
            View div1 = findViewById(R.id.divider1);
            // Every divider uses the same configured color, parsed from a string resource id just
            // like the background.
            div1.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getDividerColor())));


            //set font style
            buildVersionTitle = (TextView) findViewById(R.id.BuildVersion_Title);
            FontHelper.applyFont(appSettings,getResources(),buildVersionTitle);
            buildVersionTitle.setTextSize(appSettings.getTextSize());
            buildVersionDescription = (TextView) findViewById(R.id.BuildVersion_Description);
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = null;

            try {
                // GET_ACTIVITIES also requests the activity list, but only the version name and
                // code are read from the result.
                packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            String version = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            // Shows both values in one string, for example "Version : 2.1, Version Code : 14".
            buildVersionDescription.setText("Version : " + version + ", Version Code : " + versionCode);
            FontHelper.applyFont(appSettings,getResources(),buildVersionDescription);
            buildVersionDescription.setTextSize(appSettings.getTextSize() - 2);

            //divider row
            View div2 = findViewById(R.id.divider2);
            div2.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getDividerColor())));


            //set font style
            developerTitle = (TextView) findViewById(R.id.Developer_Title);

            FontHelper.applyFont(appSettings,getResources(),developerTitle);
            developerTitle.setTextSize(appSettings.getTextSize());

            developerDescription = (TextView) findViewById(R.id.Developer_Description);
            FontHelper.applyFont(appSettings,getResources(),developerDescription);
            // Until the config is ready the developer name cannot be read from the database, so a
            // fixed studio name is shown in its place.
            if(appSettings.isReady()){
                developerDescription.setText(appConfig.getDeveloperName());
            }else {
                developerDescription.setText("Example Studio");
            }

            developerDescription.setTextSize(appSettings.getTextSize() - 2);

            //divider row
            View div8 = findViewById(R.id.divider8);
            div8.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getDividerColor())));

            //set font style
            fbTitle = (TextView) findViewById(R.id.FB_Title);

            FontHelper.applyFont(appSettings,getResources(),fbTitle);
            fbTitle.setTextSize(appSettings.getTextSize());

            fbDescription = (TextView) findViewById(R.id.FB_Description);
            FontHelper.applyFont(appSettings,getResources(),fbDescription);
            fbDescription.setTextSize(appSettings.getTextSize() - 2);

            //divider row
            View div9 = findViewById(R.id.divider9);
            div9.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getDividerColor())));

            //set font style
            emailTitle = (TextView) findViewById(R.id.Email_Title);

            FontHelper.applyFont(appSettings,getResources(),emailTitle);
            emailTitle.setTextSize(appSettings.getTextSize());

            emailDescription = (TextView) findViewById(R.id.Email_Description);
            FontHelper.applyFont(appSettings,getResources(),emailDescription);
            // The description shows the same contactEmail that the email row sends to.
            emailDescription.setText(contactEmail);
            emailDescription.setTextSize(appSettings.getTextSize() - 2);

            //divider row
            View div3 = findViewById(R.id.divider3);
            div3.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getDividerColor())));


            //set font style
            termTitle = (TextView) findViewById(R.id.Term_Title);

            FontHelper.applyFont(appSettings,getResources(),termTitle);
            termTitle.setTextSize(appSettings.getTextSize());

            termDescription = (TextView) findViewById(R.id.Term_Description);
            FontHelper.applyFont(appSettings,getResources(),termDescription);
            termDescription.setTextSize(appSettings.getTextSize() - 2);


            //divider row
            View div4 = findViewById(R.id.divider4);
            div4.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getDividerColor())));

            //set font style
            rateTitle = (TextView) findViewById(R.id.Rate_Title);

            FontHelper.applyFont(appSettings,getResources(),rateTitle);
            rateTitle.setTextSize(appSettings.getTextSize());

            rateDescription = (TextView) findViewById(R.id.Rate_Description);
            FontHelper.applyFont(appSettings,getResources(),rateDescription);
            rateDescription.setTextSize(appSettings.getTextSize() - 2);


            //divider row
            View div5 = findViewById(R.id.divider5);
            div5.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getDividerColor())));

            //set font style
            moreTitle = (TextView) findViewById(R.id.More_Title);

            FontHelper.applyFont(appSettings,getResources(),moreTitle);
            moreTitle.setTextSize(appSettings.getTextSize());

            moreDescription = (TextView) findViewById(R.id.More_Description);
            FontHelper.applyFont(appSettings,getResources(),moreDescription);
            moreDescription.setTextSize(appSettings.getTextSize() - 2);


            //divider row
            View div6 = findViewById(R.id.divider6);
            div6.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getDividerColor())));

            //set font style
            contentTitle = (TextView) findViewById(R.id.Content_Title);

            FontHelper.applyFont(appSettings,getResources(),contentTitle);
            contentTitle.setTextSize(appSettings.getTextSize());

            contentDescription = (TextView) findViewById(R.id.Content_Description);
            // Content and About texts come from string resources and are set before the font is
            // applied; only the order of the styling calls differs from the other rows.
            contentDescription.setText(getString(R.string.Content));
            FontHelper.applyFont(appSettings,getResources(),contentDescription);
            contentDescription.setTextSize(appSettings.getTextSize() - 2);

            //divider row
            View div7 = findViewById(R.id.divider7);
            div7.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getDividerColor())));

            //set font style
            aboutTitle = (TextView) findViewById(R.id.About_Title);

            FontHelper.applyFont(appSettings,getResources(),aboutTitle);
            aboutTitle.setTextSize(appSettings.getTextSize());

            aboutDescription = (TextView) findViewById(R.id.About_Description);
            aboutDescription.setText(getString(R.string.About));
            FontHelper.applyFont(appSettings,getResources(),aboutDescription);
            aboutDescription.setTextSize(appSettings.getTextSize() - 2);
            // Only this description view is clickable, not its whole row layout as in the rows
            // above.
            aboutDescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel: 01700-000000"));
                    startActivity(intent);
                }
            });

            //divider row
            View div10 = findViewById(R.id.divider10);
            div10.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getDividerColor())));


        }

        ImageView ProImage = (ImageView) findViewById(R.id.About_Image);
        ProImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The visible display frame gives the window area without the system bars. The
                // dialog's minimum size is taken from it.
                Rect rectangle = new Rect();
                Window window = getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

                //show alert dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        AboutAppsActivity.this, R.style.CustomAlertDialog);

                ViewGroup viewGroup = findViewById(android.R.id.content);
                // Inflated with the content view as parent but not attached, so that layout params
                // resolve while the AlertDialog still owns the view.
                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.image_dialog, viewGroup, false);

                // With both factors at 1.0, a 1080x2200 frame gives a 1080x2200 minimum size;
                // smaller factors would shrink it in proportion.
                float sizeWidth = 1.0f;
                float sizeHeight = 1.0f;

                dialogView.setMinimumWidth((int)(rectangle.width() * sizeWidth));
                dialogView.setMinimumHeight((int)(rectangle.height() * sizeHeight));

                builder.setView(dialogView);

                // The dialog is created before the OK listener is made, because the listener is
                // built with this dialog instance.
                final AlertDialog alertDialog = builder.create();

                    RelativeLayout header_layout = (RelativeLayout) dialogView.findViewById(R.id.Profile_Image_Background);
                // The dialog header uses the same configured background color as the screen.
                header_layout.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getBackgroundColor())));
                TextView name = (TextView) dialogView.findViewById(R.id.ProfileName);
                ImageView imageprofile = (ImageView) dialogView.findViewById(R.id.Profile_Image);


                imageprofile.setImageResource(R.drawable.nasir_image);

                Button button_ok = (Button) dialogView.findViewById(R.id.buttonOk);
                // The OK button gets the created dialog so that its listener can act on this
                // dialog.
                button_ok.setOnClickListener(new DismissDialogListener(alertDialog));
                alertDialog.show();

            }
        });

        // setSupportActionBar must run before getSupportActionBar, which is checked for null
        // before the up arrow is enabled.
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.about_app));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
    }

    /**
     * The toolbar up arrow is sent through onBackPressed, so up and the system back key behave the
     * same. Returning true marks the navigation as handled.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    //Handle click action for back button in toolbar
    @Override
    public final void onBackPressed() {
        // Only delegates to the default back handling, which finishes this activity.
        super.onBackPressed();


    }
}
