package garteto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment: a part of a screen that the FragmentManager puts into a container of its activity. It
 * gets the activity's results. onCreateView makes its view; onResume, onPause, onDestroyView and
 * onDestroy follow the activity; called is set by those steps.
 */
public class Fragment {
    public Activity activity;
    public View view;
    public int containerId;
    public boolean called;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    // The activity that holds this fragment.
    public final Activity getActivity() {
        return activity;
    }

    public final String getString(int resId) {
        return activity.getString(resId);
    }

    public final void startActivity(Intent intent) {
        activity.startActivity(intent);
    }
}
