// Stand-in for the AndroidX Fragment base class, as far as the fragment manager y_2 and the
// preference fragment need it: x(Bundle) is onCreate, S() the context, t(id) a string, i() the
// host activity; onCreateView/onViewCreated are how y_2 puts the fragment's view on screen.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** The activity this fragment was added to; set by y_2. */
    Activity host;

    public void x(Bundle savedInstanceState) {
    }

    public Context S() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host;
    }

    public final String t(int resId) {
        return S().getString(resId);
    }

    public final Activity i() {
        return host;
    }

    /** Gives the view to put into the container, or null for none. */
    public View onCreateView(ViewGroup container) {
        // Unlike AndroidX, whose onCreateView also receives a LayoutInflater and saved state, this
        // one gets only the container.
        return null;
    }

    /** Called once the view from onCreateView is in its container. */
    public void onViewCreated() {
    }
}
