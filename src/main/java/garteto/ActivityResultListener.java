package garteto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment: a part of a screen that the FragmentManager puts into a container of its activity. It
 * gets the activity's results. B makes its view (onCreateView); L, J, D and C follow the activity
 * (resume, pause, view destroyed, destroyed); D is set by those steps.
 */
public class ActivityResultListener {
    public Activity activity;
    public View view;
    public int containerId;
    public boolean D;

    public View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void L() {
    }

    public void J() {
    }

    public void D() {
    }

    public void C() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    // The activity that holds this fragment.
    public final Activity j() {
        return activity;
    }

    public final String u(int resId) {
        return activity.getString(resId);
    }

    public final void b0(Intent intent) {
        activity.startActivity(intent);
    }
}
