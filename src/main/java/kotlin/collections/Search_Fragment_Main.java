/*
 * searchNearest checks three things in turn: the fine location permission, whether the GPS or
 * network provider is on, and the last known location. It then opens a geo: intent. When a check
 * fails, it starts a request and returns. onRequestPermissionsResult and onActivityResult then
 * call searchNearest again, or write a message into statusView. statusView is set only in
 * onCreateView, so both callbacks need the view to have been created.
 */
package kotlin.collections;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import da.fire.service.R;

import garteto.Fragment;

/**
 * Finds the nearest fire station: with the location permission and a location provider on, it hands
 * a search around the user's last known location to the device's map app. The host forwards the
 * permission answer and the return from the location settings, which both retry the search.
 */
public class Search_Fragment_Main extends Fragment {
    /**
     * The two request codes keep the answers apart; each callback returns early on any other code.
     */
    public static final int LOCATION_PERMISSION_REQUEST = 101;
    public static final int LOCATION_SETTINGS_REQUEST = 102;
    public static final String SEARCH = "fire station";
    public TextView statusView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.search_fragment_main, container, false);
        statusView = root.findViewById(R.id.searchStatus);
        root.findViewById(R.id.searchNearest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchNearest();
            }
        });
        return root;
    }

    public final void searchNearest() {
        // Only the fine permission is checked, but the request asks for fine and coarse together.
        // The answer arrives in onRequestPermissionsResult.
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
            return;
        }
        if (!locationOn()) {
            // This opens the system location settings. On return, onActivityResult checks the
            // providers again, whatever the result code.
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), LOCATION_SETTINGS_REQUEST);
            return;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // GPS is tried first, and the network provider only when GPS has no last fix.
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // Without a fix yet, the map app searches around the position it knows itself.
        String at = location == null ? "0,0" : location.getLatitude() + "," + location.getLongitude();
        // For example, latitude 12.5 and longitude 77.1 give "geo:12.5,77.1?q=fire%20station",
        // since Uri.encode turns the space into %20.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + at + "?q=" + Uri.encode(SEARCH))));
    }

    public final boolean locationOn() {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != LOCATION_PERMISSION_REQUEST) {
            return;
        }
        // An empty grantResults counts as a refusal. Only the first entry, the fine permission, is
        // read.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            searchNearest();
        } else {
            statusView.setText(R.string.location_needed);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOCATION_SETTINGS_REQUEST) {
            return;
        }
        if (locationOn()) {
            searchNearest();
        } else {
            statusView.setText(R.string.location_off);
        }
    }
}
