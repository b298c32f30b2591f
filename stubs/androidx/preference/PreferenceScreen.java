// Stand-in for the AndroidX PreferenceScreen: the root that holds the preferences inflated from
// res/xml. n(manager) attaches it and every preference to the manager, q() detaches them.
package androidx.preference;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PreferenceScreen extends Preference {
    final List<Preference> preferences = new ArrayList<>();

    public PreferenceScreen(Context context) {
        super(context);
    }

    public void add(Preference preference) {
        preferences.add(preference);
        if (manager != null) {
            preference.attach(manager);
        }
    }

    public void n(e_2 manager) {
        attach(manager);
        for (Preference preference : preferences) {
            preference.attach(manager);
        }
    }

    public void q() {
        detach();
        for (Preference preference : preferences) {
            preference.detach();
        }
    }

    Preference find(CharSequence key) {
        for (Preference preference : preferences) {
            if (preference.v != null && preference.v.contentEquals(key)) {
                return preference;
            }
        }
        return null;
    }
}
