// Stand-in for an AndroidX FragmentTransaction: e(containerId, fragment, tag, op) records that the
// fragment goes into that container (every op adds; tag and op are not used), d(allowStateLoss)
// commits: the fragment manager runs the recorded adds right away rather than posting them.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final y_2 manager;
    private final List<Integer> containerIds = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    public a_2(y_2 manager) {
        this.manager = manager;
    }

    public void e(int containerId, Fragment fragment, String tag, int op) {
        containerIds.add(containerId);
        fragments.add(fragment);
    }

    public void d(boolean allowStateLoss) {
        for (int n = 0; n < fragments.size(); n++) {
            manager.add(containerIds.get(n), fragments.get(n));
        }
        // The lists are cleared, so a second d() runs nothing, where a second AndroidX commit
        // throws IllegalStateException.
        containerIds.clear();
        fragments.clear();
    }
}
