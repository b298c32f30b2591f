/*
 * Reacts to the overlay switch. If the switch is turned on while the accessibility service is off,
 * it shows a ServiceDialog wired to DisableOverlayDialogListener and
 * AccessibilitySettingsDialogListener and saves nothing. In every other case it saves the new
 * state with Prefs.setShowTop, enables or disables the screen's controls to match, and restyles
 * the open button and its label. Turning the switch off always takes this second path.
 */
package app.bridetix.ui;

import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.dialog.Prefs;
import app.dialog.ServiceDialog;

import com.calrinia.swip_to_back.MenuActivity;
import com.calrinia.swip_to_back.R;

public final class OverlayToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final MenuActivity activity;

    public OverlayToggleListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && !PermissionUtils.isAccessibilityServiceEnabled(activity)) {
            activity.getResources().getDrawable(R.drawable.bg_defalut);
            DisableOverlayDialogListener negative = new DisableOverlayDialogListener(activity);
            AccessibilitySettingsDialogListener positive = new AccessibilitySettingsDialogListener(activity);

            // The dialog is stored on the activity because both button listeners reach its
            // videoView and dismiss it through activity.serviceDialog.
            activity.serviceDialog = new ServiceDialog(activity, negative, positive);
            activity.serviceDialog.show();

            return;
        }

        Prefs.setShowTop(activity, isChecked);
        activity.setControlsEnabled(isChecked);
        activity.openButton.setBackgroundResource(R.drawable.home_button);
        ((TextView) activity.findViewById(R.id.txt_enable_open)).setTextColor(Color.parseColor("#ffffff"));
    }
}
