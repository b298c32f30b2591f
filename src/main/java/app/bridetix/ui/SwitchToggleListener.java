/*
 * Inverts MenuActivity's enableSwitch on every click. The state always changes, so any change
 * listener set on the switch runs.
 */
package app.bridetix.ui;

import android.view.View;

import com.calrinia.swip_to_back.MenuActivity;

public final class SwitchToggleListener implements View.OnClickListener {
    public final MenuActivity activity;

    public SwitchToggleListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.enableSwitch.setChecked(!activity.enableSwitch.isChecked());
    }
}
