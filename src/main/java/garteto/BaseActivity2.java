package garteto;

import android.app.Activity;
import android.widget.Toolbar;

import androidx.appcompat.app.ActionBar;

/**
 * The base of the plain screens: an activity whose toolbar serves as its action bar and whose
 * FragmentManager follows its resume, pause and destroy.
 */
public class BaseActivity2 extends Activity {
    public final FragmentManager fragments = new FragmentManager(this);

    public final void setActionBarToolbar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public final ActionBar getSupportBar() {
        return getActionBar() == null ? null : new ActionBar(getActionBar());
    }

    public final FragmentManager getActivityFragmentManager() {
        return fragments;
    }

    // The toolbar's Up arrow.
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.resume();
    }

    @Override
    protected void onPause() {
        fragments.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        fragments.destroy();
        super.onDestroy();
    }
}
