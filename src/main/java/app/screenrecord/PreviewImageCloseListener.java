/*
 * Click handler that finishes PreviewImageActivity and returns to the previous screen.
 */
package app.screenrecord;

import android.view.View;

import com.calrinia.swip_to_back.recordscreen.PreviewImageActivity;

public final class PreviewImageCloseListener implements View.OnClickListener {
    public final PreviewImageActivity activity;

    public PreviewImageCloseListener(PreviewImageActivity previewImageActivity) {
        this.activity = previewImageActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
