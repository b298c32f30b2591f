// Stand-in for AndroidX AppCompat's AlertDialog: the platform AlertDialog, with the button
// constants the app uses declared here so that AlertDialog.BUTTON_POSITIVE and BUTTON_NEGATIVE
// resolve on this class (also from Kotlin). Builder is the platform builder; its create() gives a
// platform AlertDialog, whose getButton(...) works once the dialog is shown.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Unlike AppCompat's AlertDialog, which extends AppCompatDialog, this class is a subclass of the
 * platform AlertDialog.
 */
public class AlertDialog extends android.app.AlertDialog {
    public static final int BUTTON_POSITIVE = DialogInterface.BUTTON_POSITIVE;
    public static final int BUTTON_NEGATIVE = DialogInterface.BUTTON_NEGATIVE;

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
