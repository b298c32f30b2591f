/*
 * Dialog listener that opens the system screen where this package can be granted permission to
 * modify system settings. The result returns to BackgroundActivity under code 123432433, which its
 * onActivityResult does not act on.
 */
package app.bridetix.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class BackgroundWriteSettingsListener implements DialogInterface.OnClickListener {
    public final BackgroundActivity activity;

    public BackgroundWriteSettingsListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 123432433);
    }
}
