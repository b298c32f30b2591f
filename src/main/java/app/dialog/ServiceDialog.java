/*
 * Shows a non-cancelable dialog asking the user to turn on the accessibility service, with a fixed
 * message and a looping demo video from the app's raw resources. onCreate builds the view, places
 * a square VideoView in the layoutImage container and starts playback. The cancel and OK buttons
 * call the matching listener and then dismiss the dialog, as in ConfirmDialog.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.calrinia.swip_to_back.R;

import app.bridetix.ui.MainActivity;
import g.d_2;

public final class ServiceDialog extends AlertDialog implements View.OnClickListener {
    public final Context context;
    /**
     * Created in onCreate, so it is null until the dialog has first been shown.
     */
    public VideoView videoView;
    public final OnClickListener negativeListener;
    public final OnClickListener positiveListener;

    /**
     * Takes a d_2, which must be a Context since it is passed to super and stored as one.
     */
    public ServiceDialog(d_2 context, OnClickListener negativeListener, OnClickListener positiveListener) {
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

        LayoutInflater inflater = LayoutInflater.from(context);

        View rootView = inflater.inflate(R.layout.custom_dialog_service_system, null);
        setContentView(rootView);

        // Views
        Button cancelButton = rootView.findViewById(R.id.dialog_cancel_button);
        Button okButton = rootView.findViewById(R.id.dialog_ok_button);
        FrameLayout layoutContainer = rootView.findViewById(R.id.layoutImage);

        TextView tv = rootView.findViewById(R.id.dialog_message);
        tv.setText("This app needs to be activated in accessibility service to do action by swiping LEFT, RIGHT edge.\n\n1- This application do not collect or share any user data.\n\n2- This application do not store any sort of user data.");
                videoView = new VideoView(context);
        // The square side is half of MainActivity.screenWidth, truncated; a width of 1080 gives a
        // 540 by 540 video.
        int w = (int) (0.5 * MainActivity.screenWidth);
        int h = w;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        params.gravity = Gravity.CENTER;
        videoView.setLayoutParams(params);
        layoutContainer.addView(videoView);

        // Builds an android.resource URI from the package name and the raw resource id, so
        // VideoView loads the bundled clip.
        Uri uri = Uri.parse("android.resource://" +context.getPackageName()+ "/" + R.raw.swipe_to_back_accessibility);
        videoView.setVideoURI(uri);
        videoView.setOnPreparedListener(new LoopPreparedListener());
        // Called before preparation finishes; VideoView starts playing once ready, and the
        // listener set above makes the clip repeat.
        videoView.start();

        // Listener
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        this.setCancelable(false);
    }
}
