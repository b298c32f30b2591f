/*
 * Opens this package's modify-system-settings screen from PositionActivity's dialog. The result
 * reaches PositionActivity.onActivityResult under code 123432433, the branch that calls
 * Settings.System.canWrite.
 */
package app.bridetix.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class PositionWriteSettingsListener implements DialogInterface.OnClickListener {
    public final PositionActivity activity;

    public PositionWriteSettingsListener(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 123432433);
    }
}
