/*
 * Handles the confirm button of the storage dialog by requesting read access to images. The
 * request uses code 12343233, which MainActivity.onRequestPermissionsResult matches.
 */
package app.bridetix.ui;

import android.content.DialogInterface;
import android.os.Build;

public final class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public StoragePermissionDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // From API 33 (TIRAMISU) image access uses READ_MEDIA_IMAGES; earlier versions request
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            j1.a_2.c(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 12343233);
        } else {
            j1.a_2.c(activity, new String[]{"android.permission.READ_MEDIA_IMAGES"}, 12343233);
        }
    }
}
