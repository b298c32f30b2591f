/*
 * Handles the confirm button of the system-write dialog by opening the system page where the user
 * can let this app modify settings.
 */
package app.bridetix.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class WriteSettingsDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public WriteSettingsDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
        String packageName = this.activity.getPackageName();
        // The "package:" URI opens the page for this app only.
        intent.setData(Uri.parse("package:" + packageName));
        // MainActivity.onActivityResult matches 123432433 and refreshes the cards once
        // Settings.System.canWrite is true.
        this.activity.startActivityForResult(intent, 123432433);
    }
}
