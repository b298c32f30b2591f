/*
 * Dialog click listener whose onClick is empty; MenuActivity passes it with its storage permission
 * dialog.
 */
package com.calrinia.swip_to_back;

import android.content.DialogInterface;

public final class StoragePermissionListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
