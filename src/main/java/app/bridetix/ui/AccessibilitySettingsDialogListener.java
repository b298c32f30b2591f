/*
 * Handles the positive button of the service dialog. It stops and releases the dialog's video,
 * closes the dialog, and then opens the system Accessibility settings so the user can turn the
 * service on.
 */
package app.bridetix.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.calrinia.swip_to_back.MenuActivity;

public final class AccessibilitySettingsDialogListener implements DialogInterface.OnClickListener {
    private final MenuActivity activity;

    public AccessibilitySettingsDialogListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.serviceDialog.videoView.stopPlayback();
        activity.serviceDialog.videoView.suspend();
        activity.serviceDialog.dismiss();
        startAccessibilitySettings(activity);
    }

    private static void startAccessibilitySettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // 12345612 is the request code that the activity's onActivityResult receives when the user
        // comes back from the settings screen.
        activity.startActivityForResult(intent, 12345612);
    }
}
