// Stand-in for androidx.fragment.app.BackStackRecord (a fragment transaction) under its short name:
// c = add (op 1), d = replace, f = commit; the app's FragmentManager carries them out.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

import garteto.ActivityResultListener;
import garteto.FragmentManager;

public class a {
    public final FragmentManager manager;
    public final List<Object[]> ops = new ArrayList<>();

    public a(FragmentManager manager) {
        this.manager = manager;
    }

    public final void c(int containerId, ActivityResultListener fragment, String tag, int op) {
        ops.add(new Object[] {containerId, fragment, false});
    }

    public final void d(int containerId, ActivityResultListener fragment, String tag) {
        ops.add(new Object[] {containerId, fragment, true});
    }

    public final int f() {
        for (Object[] op : ops) {
            if ((Boolean) op[2]) manager.removeIn((Integer) op[0]);
            manager.add((Integer) op[0], (ActivityResultListener) op[1]);
        }
        ops.clear();
        return -1;
    }
}
