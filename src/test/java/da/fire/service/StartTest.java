package da.fire.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import garteto.AppSettings;
import kotlin.sequences.MainActivity;
import kotlin.sequences.PermissionActivity;
import kotlin.sequences.SplashActivity;

/** The start: permission gate, splash, home; a denial ends the app. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startReachesHomeWithDownloadedDatabase() throws Exception {
        TestData.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // The screen reached must be the home one and the downloaded database flagged ready.
        Activity screen = Launcher.start(app, 60000);
        assertTrue(screen.getClass().getName(), screen instanceof MainActivity);
        assertTrue(((AppSettings) app).isDatabaseReady());
    }

    @Test
    public void onlyTheFirstResultDecides() {
        PermissionActivity gate = Robolectric.setupActivity(PermissionActivity.class);
        String[] asked = shadowOf(gate).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // Only the first result is granted and every later one denied, yet the gate still goes on
        // to the splash and finishes.
        results[0] = PackageManager.PERMISSION_GRANTED;
        gate.onRequestPermissionsResult(112, asked, results);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void deniedInternetShowsToastAndEndsProcess() {
        PermissionActivity gate = Robolectric.setupActivity(PermissionActivity.class);
        String[] asked = shadowOf(gate).getLastRequestedPermission().requestedPermissions;
        // The first permission asked for is INTERNET, the one whose denial ends the app.
        assertEquals("android.permission.INTERNET", asked[0]);
        int[] results = new int[asked.length];
        // A new int array is all 0, which is PERMISSION_GRANTED, so only the first permission is
        // denied here.
        results[0] = PackageManager.PERMISSION_DENIED;
        SecurityManager before = System.getSecurityManager();
        final int[] status = {-1};
        // checkPermission is left empty so the old manager can be put back; checkExit records the
        // status and throws so System.exit never returns.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            gate.onRequestPermissionsResult(112, asked, results);
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(before);
        }
        // Drains the main looper so any queued toast is recorded before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, status[0]);
        assertEquals("PERMISSIONS Denied", ShadowToast.getTextOfLatestToast());
        // Any intents still queued must be implicit ones with no component, so no screen such as
        // the splash was opened after the denial.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
    }
}
