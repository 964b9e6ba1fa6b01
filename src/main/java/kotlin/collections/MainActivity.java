/*
 * Runs a portrait screen with a toolbar and shows a Search_Fragment_Main in the mainFragment
 * container when it is created. Two no-op action callbacks are registered under the keys
 * "showauthorname" and "showfeatureimage". Activity results and permission results are passed on
 * to each non-null fragment in the fragment store. Back and the toolbar's up arrow share one path.
 * With an empty back stack, back closes the screen if the search fragment is showing, and
 * otherwise swaps it back in.
 */
package kotlin.collections;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;

import da.fire.service.R;

import java.util.List;

import garteto.BaseActivity2;
import garteto.FragmentManager;
import garteto.Fragment;

public class MainActivity extends BaseActivity2 {
    /**
     * Set to this in onCreate and null before it; the registrations below use it.
     */
    public MainActivity mainActivity;

    /**
     * Also set to this in onCreate; the back logic reaches the fragment manager and options menu
     * through it.
     */
    public MainActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity_main);
        activity = this;
        mainActivity = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // toolbar
        setActionBarToolbar((Toolbar) findViewById(R.id.toolbar));
        getSupportBar().setDisplayHomeAsUpEnabled(true);
        getSupportBar().show();
        // Register callback for the show-author-name action
        ActionRegistry.register(mainActivity, "showauthorname", new AuthorNameCallback());
        // Register callback for the show-feature-image action
        ActionRegistry.register(mainActivity, "showfeatureimage", new FeatureImageCallback());

        Search_Fragment_Main search_fragment_main;
        search_fragment_main = new Search_Fragment_Main();
        FragmentManager ft = getActivityFragmentManager();
        // Replaces whatever fragment holds the mainFragment container, with a null tag.
        BackStackRecord c = new BackStackRecord(ft);
        c.replace(R.id.mainFragment, search_fragment_main, null);
        c.commit();
        // Asks for the options menu to be rebuilt so it matches the fragment just placed.
        activity.invalidateOptionsMenu();

    }

    @Override
    public final void onStart() {
        super.onStart();
    }


    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment list may contain null entries, so each one is checked before the result is
        // passed on.
        List<Fragment> myfragments = this.getActivityFragmentManager().fragmentStore.getFragments();
        if (myfragments != null) {
            for (Fragment f : myfragments) {
                if (f != null)
                    f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Each non-null fragment gets the same request code, permissions and grant results.
        List<Fragment> myfragments = this.getActivityFragmentManager().fragmentStore.getFragments();
        if (myfragments != null) {
            for (Fragment f : myfragments) {
                if (f != null)
                    f.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // A null back stack counts as empty, the same as a size of zero.
        int count = this.getActivityFragmentManager().backStack != null ? this.getActivityFragmentManager().backStack.size() : 0;
        if (count == 0) {
            Object fragment = activity.getActivityFragmentManager().findFragmentById(R.id.mainFragment);
            // A null result also fails this test, so an empty container gets a new search fragment
            // instead of closing the screen.
            if (fragment instanceof Search_Fragment_Main) {
                finish();

            } else {
                Search_Fragment_Main search_fragment_main;
                search_fragment_main = new Search_Fragment_Main();
                FragmentManager ft = getActivityFragmentManager();
                BackStackRecord c = new BackStackRecord(ft);
                c.replace(R.id.mainFragment, search_fragment_main, null);
                c.commit();
                activity.invalidateOptionsMenu();
            }
        } else {
            // With entries on the back stack, the default back handling runs.
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The up arrow acts exactly like back, and returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }
}
