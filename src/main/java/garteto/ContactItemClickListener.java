/*
 * Handles a tap on a fixed list of contact actions and picks the action by row position. Row 0
 * dials the mobile number, 1 dials the telephone number, 2 opens an SMS to the mobile and 3 opens
 * an email. Row 4 opens the add-contact screen, 5 a share sheet with the contact details, and 6
 * and 7 the developer's store search or the in-app more-apps screen. Contact details come from the
 * constructor; developer settings come from the AdDatabase instance obtained there. Other
 * positions do nothing.
 */
package garteto;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import kotlin.sequences.MoreApplicationActivity;

public final class ContactItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * All five contact strings must be non-null, because the handler calls trim on them; fax is
     * read only by the share action.
     */
    public final String phone;
    public final String telephone;
    public final String email;
    public final String name;
    public final String fax;
    public final Activity activity;
    public final AdDatabase database;

    public ContactItemClickListener(Activity activity, String phone, String telephone,
            String email, String name, String fax) {
        this.phone = phone;
        this.telephone = telephone;
        this.email = email;
        this.name = name;
        this.fax = fax;
        this.activity = activity;
        // The database is looked up once, at construction, and is later read for the developer
        // status and name.
        this.database = AdDatabase.getInstance(activity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String steplogo;
        String stepteh;
        String stepfax;
        String stepemail;
        Intent mintent;
        Intent sendintent;
        Uri uri;
        Intent marketIntent;

        if(position == 0)
        {
            // A number made only of whitespace counts as missing, so a toast is shown instead of
            // opening the dialer.
            if(phone.trim().length()>0)
            {
                mintent=new Intent(Intent.ACTION_DIAL);
                // The trimmed number follows the "tel: " prefix, so " 0123 " becomes "tel: 0123".
                mintent.setData(Uri.parse("tel: "+phone.trim()));
                activity.startActivity(mintent);
            }
            else
            {
                Toast.makeText(activity,"Mobile Number Not Found",Toast.LENGTH_SHORT).show();
            }
        }
        else if(position ==1){
            if(telephone.trim().length()>0)
            {
                mintent=new Intent(Intent.ACTION_DIAL);
                mintent.setData(Uri.parse("tel: "+telephone.trim()));
                activity.startActivity(mintent);
            }
            else
            {
                Toast.makeText(activity,"Telephone Number Not Found",Toast.LENGTH_SHORT).show();
            }
        }
        else if(position ==2 )
        {
            if(phone.trim().length()>0)
            {
                // Unlike the dial actions, this puts the untrimmed mobile number into the smsto
                // URI, and it presets an empty message body.
                Uri smsUri = Uri.parse("smsto:"+ phone);
                sendintent = new Intent(Intent.ACTION_SENDTO, smsUri);
                sendintent.putExtra("sms_body", "");
                activity.startActivity(sendintent);
            }
            else
            {
                Toast.makeText(activity,"Mobile Number Not Found",Toast.LENGTH_SHORT).show();
            }
        }
        else if(position ==3){
            if(email.trim().length()>0)
            {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.setType("text/plain");
                // The address goes in as a one-element recipient array, the form that EXTRA_EMAIL
                // takes.
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ email});
                activity.startActivity(emailIntent);
            }
            else
            {
                Toast.makeText(activity,"E-Mail Address Not Found",Toast.LENGTH_SHORT).show();
            }
        }
        else if(position==4)
        {
            Intent addIntent = new Intent(Intent.ACTION_INSERT);
            addIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
            // Every field is passed even when blank, so the contacts editor shows whatever the
            // strings hold.
            addIntent.putExtra(ContactsContract.Intents.Insert.NAME,name);
            addIntent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
            addIntent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, telephone);
            addIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);

            activity.startActivity(addIntent);
        }
        else if(position==5)
        {
            steplogo="";
            stepteh="";
            stepfax="";
            stepemail="";

            // Each detail line is added only when it is non-blank. With name Ann, mobile 555 and
            // the rest blank, the text is Name: Ann, a line break, then Mob: 555.
            if(phone.trim().length()>0)
            {
                steplogo="\nMob: "+phone;
            }
            if(telephone.trim().length()>0)
            {
                stepteh="\nTel: "+telephone;
            }
            if(fax.trim().length()>0)
            {
                stepfax="\nFax: "+fax;
            }
            if(email.trim().length()>0)
            {
                stepemail="\nEmail: "+email;
            }

            sendintent = new Intent(Intent.ACTION_SEND);
            sendintent.setType("text/plain");

            sendintent.putExtra(Intent.EXTRA_SUBJECT, "Designation & Mobile Number");
            sendintent.putExtra(Intent.EXTRA_TEXT, "Name: " + name
                    + steplogo + stepteh + stepfax + stepemail);
            // A chooser lets the user pick the app that receives the shared text.
            activity.startActivity(Intent.createChooser(sendintent, "Select Send Option"));
        }
        else if(position ==6){
            // Any status other than "0" opens the store search for the developer's name; "0" opens
            // MoreApplicationActivity instead. The status must not be null.
            if(!database.getDeveloperStatus().equals("0"))
            {
                try {
                    uri = Uri.parse("market://search?q=pub:"
                            + database.getDeveloperName());
                    marketIntent = new Intent(Intent.ACTION_VIEW,uri);
                    activity.startActivity(marketIntent);
                }
                catch (ActivityNotFoundException ae)
                {
                    // With no app for market URIs, startActivity throws ActivityNotFoundException,
                    // and the same search opens through the web store URL built by
                    // MarketUriHelper.
                    uri=MarketUriHelper.buildSearchUri(database,new StringBuilder("http://play.google.com/store/search?q="));
                    marketIntent = new Intent(Intent.ACTION_VIEW,uri);
                    activity.startActivity(marketIntent);
                }
            }
            else
            {
                marketIntent = new Intent(activity,MoreApplicationActivity.class);
                activity.startActivity(marketIntent);
            }
        }
        else if(position ==7){
            // Same action as position 6.
            if(!database.getDeveloperStatus().equals("0"))
            {
                try {
                    uri = Uri.parse("market://search?q=pub:"
                            + database.getDeveloperName());
                    marketIntent = new Intent(Intent.ACTION_VIEW,uri);
                    activity.startActivity(marketIntent);
                }
                catch (ActivityNotFoundException ae)
                {
                    uri=MarketUriHelper.buildSearchUri(database,new StringBuilder("http://play.google.com/store/search?q="));
                    marketIntent = new Intent(Intent.ACTION_VIEW,uri);
                    activity.startActivity(marketIntent);
                }
            }
            else
            {
                marketIntent = new Intent(activity,MoreApplicationActivity.class);
                activity.startActivity(marketIntent);
            }
        }
    }
}
