// Stand-in for the AndroidX ListPreference: a setting whose value is one of entryValues, saved as
// a string under its key; d0 holds the entries shown for them. A(value) is the index of a value,
// C(summary) sets the summary. A tap on the row opens a single-choice dialog of the entries; the
// choice is saved and its entry becomes the summary.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public class ListPreference extends Preference {
    public CharSequence[] d0;
    public CharSequence[] entryValues;
    private String value;

    public ListPreference(Context context) {
        super(context);
    }

    public int A(String value) {
        if (value != null && entryValues != null) {
            for (int n = entryValues.length - 1; n >= 0; n--) {
                if (entryValues[n].toString().equals(value)) {
                    return n;
                }
            }
        }
        return -1;
    }

    public void C(CharSequence summary) {
        setSummary(summary);
    }

    @Override
    void attach(e_2 manager) {
        super.attach(manager);
        SharedPreferences preferences = manager.preferences();
        if (v != null && preferences.contains(v)) {
            value = preferences.getString(v, null);
        } else if (defaultValue != null) {
            value = defaultValue.toString();
            persist(value);
        }
    }

    @Override
    void onClick() {
        // Without entries or entry values the tap does nothing here, where AndroidX's list dialog
        // throws IllegalStateException. The choice below is also saved without asking any change
        // listener first.
        if (d0 == null || entryValues == null) {
            return;
        }
        new AlertDialog.Builder(k)
                .setTitle(title)
                .setSingleChoiceItems(d0, A(value), (dialog, which) -> {
                    value = entryValues[which].toString();
                    persist(value);
                    C(d0[which]);
                    dialog.dismiss();
                })
                .show();
    }
}
