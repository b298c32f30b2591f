/*
 * Dismisses the dialog for whichever button was pressed, ignoring which one it was.
 */
package com.calrinia.swip_to_back.recordscreen;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
