/*
 * Dialog click handler for MainMenuActivity's permissionDialog. It stops and suspends the dialog's
 * video, dismisses the dialog, and turns showButtonSwitch back off.
 */
package app.screenrecord;

import android.content.DialogInterface;

import com.calrinia.swip_to_back.recordscreen.MainMenuActivity;

public final class MainMenuStopPlaybackListener implements DialogInterface.OnClickListener {
    public final MainMenuActivity activity;

    public MainMenuStopPlaybackListener(MainMenuActivity mainMenuActivity) {
        this.activity = mainMenuActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainMenuActivity mainMenuActivity = this.activity;
        mainMenuActivity.permissionDialog.videoView.stopPlayback();
        mainMenuActivity.permissionDialog.videoView.suspend();
        mainMenuActivity.permissionDialog.dismiss();
        // Resets the switch, because this dialog path closes without opening the settings screen.
        mainMenuActivity.showButtonSwitch.setOn(false);
    }
}
