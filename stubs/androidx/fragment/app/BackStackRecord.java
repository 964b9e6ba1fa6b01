// Stand-in for androidx.fragment.app.BackStackRecord, a fragment transaction: the app's FragmentManager
// carries out its adds (doAddOp) and replaces once committed.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

import garteto.Fragment;
import garteto.FragmentManager;

/**
 * commit() applies each add or replace at once, not scheduled later as in the real transaction.
 * Tags and op codes are ignored.
 */
public class BackStackRecord {
    public final FragmentManager manager;
    public final List<Object[]> ops = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    public final void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        ops.add(new Object[] {containerId, fragment, false});
    }

    public final void replace(int containerId, Fragment fragment, String tag) {
        ops.add(new Object[] {containerId, fragment, true});
    }

    public final int commit() {
        for (Object[] op : ops) {
            if ((Boolean) op[2]) manager.removeIn((Integer) op[0]);
            manager.add((Integer) op[0], (Fragment) op[1]);
        }
        ops.clear();
        return -1;
    }
}
