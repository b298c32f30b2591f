/*
 * Dialog click listener with an empty body, passed by PositionActivity to SystemChangeDialog.
 */
package app.bridetix.ui;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No action.
    }
}
