/*
 * A SurfaceView that registers itself as its own holder's callback, so the surface lifecycle
 * drives the preview of the camera it is given. The camera is never opened or released here; this
 * view only starts and stops its preview.
 */
package preview;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows a camera's live preview: the preview starts on this view's surface once it exists and
 * stops when the surface goes away.
 */
public final class CameraPreviewView extends SurfaceView implements SurfaceHolder.Callback {
    public final Camera camera;

    public CameraPreviewView(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The display has to be set before startPreview, or the preview has no surface to draw
            // to.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // A camera released by the service before the surface came up has nothing to show.
            Log.e("CameraPreviewView", "Preview failed: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            camera.stopPreview();
        } catch (RuntimeException e) {
            Log.e("CameraPreviewView", "Stop failed: " + e.getMessage());
        }
    }
}
