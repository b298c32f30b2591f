package app.screenrecord;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public final class FaceCameraTouchListener implements View.OnTouchListener {
    public final FaceCameraOverlayService service;

    public FaceCameraTouchListener(FaceCameraOverlayService faceCameraOverlayService) {
        this.service = faceCameraOverlayService;
    }

    // A touch that starts near the bottom-right corner resizes the overlay; any other drags it
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        FaceCameraOverlayService faceCameraOverlayService = this.service;
        // Any other action is still consumed by returning true.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) motionEvent.getX();
            faceCameraOverlayService.touchDownX = x;
            int y = (int) motionEvent.getY();
            faceCameraOverlayService.touchDownY = y;
            // The corner zone is 20 dp. At density 2.0 on a 480x640 window, resizing starts only
            // when x > 440 and y > 600.
            faceCameraOverlayService.resizing = faceCameraOverlayService.overlayParams.height - y < ((int) (20 * Resources.getSystem().getDisplayMetrics().density)) && faceCameraOverlayService.overlayParams.width - x < ((int) (20 * Resources.getSystem().getDisplayMetrics().density));
            faceCameraOverlayService.showControlsTemporarily();
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            int rawX2 = (int) motionEvent.getRawX();
            int rawY2 = (int) motionEvent.getRawY();
            int x2 = (int) motionEvent.getX();
            int y2 = (int) motionEvent.getY();
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) faceCameraOverlayService.overlayRoot.getLayoutParams();
            if (faceCameraOverlayService.resizing) {
                // The finger's position inside the window becomes the new width and height, so the
                // corner follows the finger; neither goes below the 20 dp corner zone, so the size
                // stays positive and the corner stays in reach.
                int minSize = (int) (20 * Resources.getSystem().getDisplayMetrics().density);
                layoutParams.width = Math.max(x2, minSize);
                layoutParams.height = Math.max(y2, minSize);
            } else {
                // Raw coordinates are screen-relative, which matches the window's top-left
                // gravity. Subtracting the down offset keeps the grabbed point under the finger.
                layoutParams.x = rawX2 - faceCameraOverlayService.touchDownX;
                layoutParams.y = (rawY2 - faceCameraOverlayService.touchDownY) - 0;
            }
            faceCameraOverlayService.windowManager.updateViewLayout(faceCameraOverlayService.overlayRoot, layoutParams);
        }
        // Consuming every event, including ACTION_DOWN, is what keeps MOVE events arriving for the
        // rest of the gesture.
        return true;
    }
}
