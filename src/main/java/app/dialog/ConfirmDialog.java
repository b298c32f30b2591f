/*
 * Shows a non-cancelable dialog from the custom_dialog layout whose cancel and OK buttons call the
 * negative or positive listener and then dismiss it. The constructor only stores the listeners;
 * the buttons are found and wired in onCreate.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.calrinia.swip_to_back.R;

public final class ConfirmDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Used in onCreate to get the inflater, so the layout inflates with this context.
     */
    public final Context context;

    public final OnClickListener negativeListener, positiveListener;

    public ConfirmDialog(Context context, OnClickListener negativeListener, OnClickListener positiveListener) {
        super(context);
        this.context = context;
        this.negativeListener = negativeListener;
        this.positiveListener = positiveListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each button passes this dialog and its matching BUTTON_ constant; a null listener just
        // skips the call, but the dialog still closes.
        if (id == R.id.dialog_cancel_button) {
            if (negativeListener != null) {
                negativeListener.onClick(this, BUTTON_NEGATIVE);
            }
        } else if (id == R.id.dialog_ok_button) {
            if (positiveListener != null) {
                positiveListener.onClick(this, BUTTON_POSITIVE);
            }
        } else {
            // Any other view id leaves the dialog open.
            return;
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.custom_dialog, null);
        setContentView(rootView);

        // Views
        Button cancelButton = rootView.findViewById(R.id.dialog_cancel_button);
        Button okButton = rootView.findViewById(R.id.dialog_ok_button);

        // Listener
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // The back key and outside touches do not close it, so only the two buttons do.
        this.setCancelable(false);
    }
}
