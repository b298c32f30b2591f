/*
 * Handles the confirm button of the accessibility dialog: it tears down the dialog's video, then
 * sends the user to the system accessibility settings.
 */
package app.bridetix.ui;

import android.content.DialogInterface;
import android.content.Intent;

public final class AccessibilityDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public AccessibilityDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Playback is stopped and suspended before dismiss so the video view releases its
        // resources along with the dialog.
        activity.dialog.videoView.stopPlayback();
        activity.dialog.videoView.suspend();
        activity.dialog.dismiss();
        // MainActivity.onActivityResult matches request code 12345612 and refreshes the cards once
        // the service is enabled.
        activity.startActivityForResult(new Intent("android.settings.ACCESSIBILITY_SETTINGS"), 12345612);
    }
}
