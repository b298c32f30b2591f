/*
 * Click handler that deletes the file at PreviewImageActivity's imagePath, then finishes the
 * activity.
 */
package app.screenrecord;

import android.view.View;

import com.calrinia.swip_to_back.recordscreen.PreviewImageActivity;

import java.io.File;

public final class PreviewImageDeleteListener implements View.OnClickListener {
    public final PreviewImageActivity activity;

    public PreviewImageDeleteListener(PreviewImageActivity previewImageActivity) {
        this.activity = previewImageActivity;
    }

    @Override
    public final void onClick(View view) {
        PreviewImageActivity previewImageActivity = this.activity;
        // File.delete returns false instead of throwing when the file is missing or cannot be
        // removed. The result is ignored, so the activity finishes either way.
        new File(previewImageActivity.imagePath).delete();
        previewImageActivity.finish();
    }
}
