/*
 * Serves as the negative button of the ServiceDialog that OverlayToggleListener shows when the
 * switch is turned on while the accessibility service is off.
 */
package app.bridetix.ui;

import android.content.DialogInterface;

import com.calrinia.swip_to_back.MenuActivity;

/**
 * Stops the dialog's video, closes the dialog and switches the toggle back off.
 */
public final class DisableOverlayDialogListener implements DialogInterface.OnClickListener {
    private final MenuActivity activity;

    public DisableOverlayDialogListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.serviceDialog.videoView.stopPlayback();
        activity.serviceDialog.videoView.suspend();
        activity.serviceDialog.dismiss();
        // This step keeps the switch from staying on after the user declines. setChecked fires the
        // switch's change listener only when its state actually changes.
        activity.enableSwitch.setChecked(false);
    }
}
