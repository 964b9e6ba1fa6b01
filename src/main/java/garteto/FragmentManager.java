/*
 * Keeps a flat list of fragments in fragmentStore and drives their lifecycle by hand. add binds a
 * fragment to the activity and a container, inflates its view into that container, and resumes it
 * at once if the manager is already resumed. resume and pause set the resumed flag and pass the
 * call to every stored fragment. removeIn and destroy run onDestroyView and then onDestroy.
 */
package garteto;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps an activity's fragments: adds each one's view to its container and passes the activity's
 * resume, pause and destroy on to them. The base activity hands it out.
 */
public class FragmentManager {
    public final Activity activity;
    public final FragmentStore fragmentStore = new FragmentStore();
    // Transactions are never added to a back stack here.
    public final List<Object> backStack = new ArrayList<>();
    public boolean resumed;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    public final void add(int containerId, Fragment fragment) {
        fragment.activity = activity;
        fragment.containerId = containerId;
        ViewGroup container = activity.findViewById(containerId);
        // The container is null when the activity has no view with that id; the fragment is then
        // stored with no view attached.
        fragment.view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        if (fragment.view != null && container != null) container.addView(fragment.view);
        fragmentStore.fragments.add(fragment);
        // A fragment added while the activity is running gets onResume right away instead of
        // waiting for the next resume.
        if (resumed) fragment.onResume();
    }

    // Removes the fragments held in a container (before a replace).
    public final void removeIn(int containerId) {
        // Iterates over a copy because matching fragments are removed from the live list inside
        // the loop.
        for (Fragment fragment : new ArrayList<>(fragmentStore.fragments)) {
            if (fragment.containerId != containerId) continue;
            fragment.onDestroyView();
            fragment.onDestroy();
            // The view is detached from whatever parent it has now, which need not be the
            // container it was added to.
            if (fragment.view != null && fragment.view.getParent() != null) ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
            fragmentStore.fragments.remove(fragment);
        }
    }

    public final Fragment findFragmentById(int containerId) {
        for (Fragment fragment : fragmentStore.fragments) {
            // Returns the first fragment added to this container; later ones in the same container
            // are never returned.
            if (fragment.containerId == containerId) return fragment;
        }
        return null;
    }

    public final void resume() {
        resumed = true;
        for (Fragment fragment : fragmentStore.fragments) fragment.onResume();
    }

    public final void pause() {
        resumed = false;
        for (Fragment fragment : fragmentStore.fragments) fragment.onPause();
    }

    /**
     * Only runs the destroy steps. The fragments stay in the store and resumed keeps its value.
     */
    public final void destroy() {
        for (Fragment fragment : fragmentStore.fragments) {
            fragment.onDestroyView();
            fragment.onDestroy();
        }
    }

    public static class FragmentStore {
        public final List<Fragment> fragments = new ArrayList<>();

        public final List<Fragment> getFragments() {
            return fragments;
        }
    }
}
