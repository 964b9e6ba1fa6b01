/*
 * Gates the start of the app. On Android 6.0 and later it checks six permissions and requests all
 * of them with request code 112 if any is missing. Otherwise, and on older versions, it opens
 * SplashActivity and finishes, so back does not return here.
 */
package kotlin.sequences;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import da.fire.service.R;

import java.util.HashMap;

import garteto.ActivityPermissions;
import garteto.BaseActivity2;
import garteto.ContextColors;

public class PermissionActivity extends BaseActivity2 {
    public PermissionActivity activity = this;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        HashMap<String, ?> mainSettings = (HashMap<String, ?>) getSharedPreferences("MainPP_data", MODE_PRIVATE).getAll();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean allGranted = true;

            String[] permissions =
                    new String[] {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE", "android.permission.NFC", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (this.activity != null)) {
                // Stops at the first permission not granted, since one missing permission is
                // enough to request the whole set.
                for (int i = 0; i < permissions.length; i++) {
                    if (ContextColors.checkSelfPermission(this.activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
            }
            if (!allGranted) {
                ActivityPermissions.requestPermissions(this.activity, permissions, 112);
            } else {
                startActivity(new Intent(this, SplashActivity.class));
                finish();
            }
        } else {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the one for INTERNET, decides the outcome. If it is granted, the
        // splash screen opens; anything else, including an empty result from an interrupted
        // request, shows a toast and ends the process.
        if (requestCode == 112) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, SplashActivity.class));
                finish();
            } else {
                Toast.makeText(activity, "PERMISSIONS Denied", Toast.LENGTH_LONG).show();
                System.exit(0);
            }
        }
    }
}
