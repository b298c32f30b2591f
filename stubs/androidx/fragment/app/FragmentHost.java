// Stand-in for the AndroidX fragment host of an activity (FragmentController's field a): it only
// carries n, the activity's fragment manager.
package androidx.fragment.app;

import android.app.Activity;

public final class FragmentHost {
    public final y_2 n;

    public FragmentHost(Activity activity) {
        n = new y_2(activity);
    }
}
