// Stand-in for the AndroidX PreferenceFragmentCompat. x(Bundle) (onCreate) sets up the preference
// manager d0, then calls Y(). The fragment's view is a scrolling vertical list; once a screen is
// set (d0.g, flagged by f0) it is shown when the view is made, or, after that (g0), by message 1
// on the handler i0: one row per preference with its title and summary. d(key) finds a preference.
package androidx.preference;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

public abstract class b_2 extends Fragment {
    public e_2 d0;
    public boolean f0;
    public boolean g0;
    public final Handler i0 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                showScreen();
            }
        }
    };
    private LinearLayout list;

    @Override
    public void x(Bundle savedInstanceState) {
        super.x(savedInstanceState);
        d0 = new e_2(S());
        Y();
    }

    public abstract void Y();

    public Preference d(CharSequence key) {
        if (d0 == null || d0.g == null) {
            return null;
        }
        return d0.g.find(key);
    }

    @Override
    public View onCreateView(ViewGroup container) {
        list = new LinearLayout(S());
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroller = new ScrollView(S());
        scroller.addView(list);
        return scroller;
    }

    @Override
    public void onViewCreated() {
        if (f0) {
            showScreen();
        }
        g0 = true;
    }

    private void showScreen() {
        if (list == null) {
            return;
        }
        list.removeAllViews();
        PreferenceScreen screen = d0 == null ? null : d0.g;
        if (screen == null) {
            return;
        }
        Context context = S();
        for (Preference preference : screen.preferences) {
            list.addView(preference.createView(context));
        }
    }
}
