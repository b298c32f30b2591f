/*
 * Handles the cancel button of the accessibility dialog: it stops and suspends the dialog's video,
 * then dismisses it without opening any settings.
 */
package app.bridetix.ui;

import android.content.DialogInterface;

public final class StopPlaybackDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public StopPlaybackDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.dialog.videoView.stopPlayback();
        activity.dialog.videoView.suspend();
        activity.dialog.dismiss();
    }
}
