// Stand-in for the AndroidX fragment controller an activity holds (g.d_2's field B): it only
// carries the host, a, whose field n is the activity's fragment manager.
package androidx.fragment.app;

import android.app.Activity;

public final class FragmentController {
    public final FragmentHost a;

    public FragmentController(Activity activity) {
        a = new FragmentHost(activity);
    }
}
