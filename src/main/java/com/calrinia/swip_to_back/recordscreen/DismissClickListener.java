/*
 * Closes whichever dialog it is attached to, whichever button was pressed.
 */
package com.calrinia.swip_to_back.recordscreen;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
