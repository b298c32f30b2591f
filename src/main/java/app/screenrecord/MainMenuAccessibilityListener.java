/*
 * Dialog click handler for MainMenuActivity's permissionDialog. It stops and suspends the dialog's
 * video, dismisses the dialog, and opens the system Accessibility settings screen.
 */
package app.screenrecord;

import android.content.DialogInterface;
import android.content.Intent;

import com.calrinia.swip_to_back.recordscreen.MainMenuActivity;

public final class MainMenuAccessibilityListener implements DialogInterface.OnClickListener {
    public final MainMenuActivity activity;

    public MainMenuAccessibilityListener(MainMenuActivity mainMenuActivity) {
        this.activity = mainMenuActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainMenuActivity mainMenuActivity = this.activity;
        mainMenuActivity.permissionDialog.videoView.stopPlayback();
        mainMenuActivity.permissionDialog.videoView.suspend();
        mainMenuActivity.permissionDialog.dismiss();
        // The result returns to MainMenuActivity's onActivityResult with request code 12345612.
        mainMenuActivity.startActivityForResult(new Intent("android.settings.ACCESSIBILITY_SETTINGS"), 12345612);
    }
}
