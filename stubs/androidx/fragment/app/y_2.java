// Stand-in for the AndroidX FragmentManager of one activity: runs what a committed transaction
// (a_2) holds, at once: the fragment is attached, created, and its view added to the container.
package androidx.fragment.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class y_2 {
    private final Activity activity;

    public y_2(Activity activity) {
        this.activity = activity;
    }

    void add(int containerId, Fragment fragment) {
        fragment.host = activity;
        // Unlike AndroidX, there is no onAttach, start or resume here; only creation and view
        // setup run.
        fragment.x(null);
        ViewGroup container = activity.findViewById(containerId);
        if (container == null) {
            throw new IllegalArgumentException("No view found for id 0x"
                    + Integer.toHexString(containerId) + " for fragment " + fragment);
        }
        View view = fragment.onCreateView(container);
        if (view != null) {
            container.addView(view);
        }
        fragment.onViewCreated();
    }
}
