/*
 * Starts the app the way a device launcher would and follows it until the screen stops changing,
 * then prints the visible text and writes a PNG of the final activity. start loops on the main
 * looper: it first answers a new permission request by granting everything asked, then opens any
 * newly started activity, and otherwise compares visibleText with the previous pass. It ends after
 * five seconds of unchanged text or when the time limit runs out. visibleText and save both read
 * the current activity's decor view, so they run after start returns.
 */
package da.fire.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The host's part of the start (run with -Dtest=Launcher, the API stand-in already listening): starts
 * the manifest's launcher activity, grants the permissions it asks for, follows the activities the
 * app starts until the screen settles, then prints that screen's visible text and saves a PNG of it
 * (target/screen.png, or -Dscreen=path).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        // A one-minute ceiling; the loop usually ends sooner, once the text has stayed the same
        // for five seconds.
        Activity activity = start(RuntimeEnvironment.getApplication(), 60000);
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.println(visibleText(activity));
        String png = System.getProperty("screen", "target/screen.png");
        save(activity, png);
        System.out.println("Saved " + png);
    }

    /** Starts the launcher activity and follows the app; returns the activity it settles on. */
    public static Activity start(Application app, long maxMillis) throws Exception {
        TestData.databaseFile(app);
        // The launch intent comes from the manifest's launcher activity for this package.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = open(launch);
        // end bounds the whole run; quietSince marks the last change and is reset by new screens
        // and by new text.
        long end = System.currentTimeMillis() + maxMillis, quietSince = System.currentTimeMillis();
        String lastText = "";
        // Remembers the request already answered, compared by identity, so the same last request
        // is not answered again on every pass.
        ShadowActivity.PermissionsRequest answered = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.PermissionsRequest asked = shadowOf(current).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                answered = asked;
                // Grants at the application level, then reports every requested permission as
                // granted to the activity's own callback, because Robolectric does not call it.
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                // continue skips the sleep so the activity's reaction is processed at once.
                continue;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // Robolectric's own permission dialog is not a screen of the app.
                if (next.getComponent() != null) current = open(next);
                // Any started intent, opened or not, restarts the quiet period.
                quietSince = System.currentTimeMillis();
                continue;
            }
            String text = visibleText(current);
            if (!text.equals(lastText)) {
                lastText = text;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 5000) {
                break;
            }
            Thread.sleep(100);
        }
        return current;
    }

    static Activity open(Intent intent) throws Exception {
        // Resolves the class named in the intent's component and builds it with that intent so its
        // extras reach the new activity; an intent without a component would fail here, which is
        // why the loop checks first.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The text of the shown views of the activity's window and of a dialog shown over it. */
    public static String visibleText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is read, and only while it is showing.
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    static void collect(View view, StringBuilder out) {
        // isShown also checks the ancestors, so a hidden view and its whole subtree are skipped.
        if (!view.isShown()) return;
        // Empty TextViews add nothing; each non-empty one adds a line, in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    static void save(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // At least 1 by 1, since createBitmap rejects a width or height of zero, as on a window
        // that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode lets this draw produce real pixels.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
