/*
 * Shows a non-cancelable dialog from the custom_dialog_modify_system layout with a centered
 * illustration and cancel and OK buttons. The image is sized from MenuActivity.screenWidth in
 * onCreate. The buttons call the matching listener when it is set and dismiss the dialog, while
 * any other click leaves it open.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calrinia.swip_to_back.MenuActivity;
import com.calrinia.swip_to_back.R;

public final class SystemChangeDialog extends AlertDialog implements View.OnClickListener {

    public final Context context;

    public final OnClickListener negativeListener, positiveListener;

    public SystemChangeDialog(Context context, OnClickListener negativeListener, OnClickListener positiveListener) {
        super(context);
        this.context = context;
        this.negativeListener = negativeListener;
        this.positiveListener = positiveListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_cancel_button) {
            if (negativeListener != null) {
                negativeListener.onClick(this, BUTTON_NEGATIVE);
            }
        } else if (id == R.id.dialog_ok_button) {
            if (positiveListener != null) {
                positiveListener.onClick(this, BUTTON_POSITIVE);
            }
        } else {
            return;
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(this.context);

        View rootView = inflater.inflate(R.layout.custom_dialog_modify_system, null);
        setContentView(rootView);

        // Views
        Button cancelButton = rootView.findViewById(R.id.dialog_cancel_button);
        Button okButton = rootView.findViewById(R.id.dialog_ok_button);

        FrameLayout layoutContainer = rootView.findViewById(R.id.layoutImage);
        ImageView imageView = new ImageView(context);
        // Image width is 70% of the screen width, and the height keeps a 600 by 480 ratio: for a
        // width of 1000, w is 700 and h is 700 * 480 / 600 = 560, both truncated to int.
        int w = (int) (0.7 * MenuActivity.screenWidth);
        int h = (int) (0.7 * MenuActivity.screenWidth * 480 / 600);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        params.gravity = Gravity.CENTER;
        imageView.setLayoutParams(params);
        // Set as the background, so the drawable stretches to fill the w by h box.
        imageView.setBackgroundResource(R.drawable.sytemchange);
        layoutContainer.addView(imageView);

        // Listener
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // Only the two buttons close the dialog.
        this.setCancelable(false);
    }
}
