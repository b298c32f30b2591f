// Stand-in for the AndroidX SwitchPreference: an on/off setting saved as a boolean under its key,
// shown with a Switch. A(checked) sets and saves it; the switch or a tap on the row toggles it.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Switch;

public class SwitchPreference extends Preference {
    private boolean checked;
    private Switch switchView;

    public SwitchPreference(Context context) {
        super(context);
    }

    public void A(boolean checked) {
        this.checked = checked;
        if (switchView != null) {
            switchView.setChecked(checked);
        }
        persist(checked);
    }

    @Override
    void attach(e_2 manager) {
        super.attach(manager);
        SharedPreferences preferences = manager.preferences();
        if (v != null && preferences.contains(v)) {
            checked = preferences.getBoolean(v, false);
        } else if (defaultValue != null) {
            checked = (Boolean) defaultValue;
            persist(checked);
        }
    }

    @Override
    View createWidget(Context context) {
        switchView = new Switch(context);
        switchView.setChecked(checked);
        switchView.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked != checked) {
                A(isChecked);
            }
        });
        return switchView;
    }

    @Override
    void onClick() {
        A(!checked);
    }
}
