/*
 * Runs the floating face-camera service against Robolectric's shadow cameras and window manager.
 * Creating the service adds overlayRoot to the window manager and opens a camera. Its preview sits
 * in previewContainer next to controlsLayer, whose child 0 closes the overlay and child 2 switches
 * cameras. The facecame_show preference ties these together: closing writes false, and setting it
 * true again reopens the front camera, until the service is destroyed. Touches on overlayRoot
 * either move the window by raw coordinates or, when they start in the bottom-right corner zone,
 * resize it from local coordinates with the zone as the minimum size.
 */
package app.screenrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.hardware.Camera;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.dialog.Prefs;
import preview.CameraPreviewView;

@RunWith(RobolectricTestRunner.class)
public class FaceCameraOverlayServiceTest {
    /**
     * Camera ids registered in setUp; they share the values 0 and 1 with the CAMERA_FACING
     * constants.
     */
    private static final int BACK = 0;
    private static final int FRONT = 1;

    @Before
    public void setUp() {
        Prefs.preferences = null;
        // Clears cameras left by earlier tests, then registers id 0 as back-facing and id 1 as
        // front-facing.
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(BACK, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(FRONT, front);
    }

    @Test
    public void showsFrontPreviewSwitchesClosesAndReopens() {
        ServiceController<FaceCameraOverlayService> controller =
                Robolectric.buildService(FaceCameraOverlayService.class).create();
        FaceCameraOverlayService service = controller.get();
        ShadowWindowManagerImpl windows = Shadow.extract(service.windowManager);
        assertTrue(windows.getViews().contains(service.overlayRoot));
        // With both cameras present, the front one opens first.
        assertEquals(FRONT, ShadowCamera.getLastOpenedCameraId());
        assertPreviewRuns(service);
        // There are three controls; child 2 switches cameras and child 0 closes the overlay.
        assertEquals(3, service.controlsLayer.getChildCount());

        Camera front = service.camera;
        service.controlsLayer.getChildAt(2).performClick(); // switch
        assertEquals(BACK, ShadowCamera.getLastOpenedCameraId());
        // Switching releases the front camera and opens the back one.
        assertTrue(shadowOf(front).isReleased());
        assertPreviewRuns(service);

        Camera back = service.camera;
        service.controlsLayer.getChildAt(0).performClick(); // close
        // Closing hides the overlay, releases the camera, clears the field and stores
        // facecame_show false.
        assertEquals(View.GONE, service.overlayRoot.getVisibility());
        assertTrue(shadowOf(back).isReleased());
        assertNull(service.camera);
        SharedPreferences record = RuntimeEnvironment.getApplication().getSharedPreferences("screen_record", 0);
        assertFalse(record.getBoolean("facecame_show", true));

        // Setting the flag back to true makes the overlay visible again with the front camera, not
        // the back camera used last, as a new Camera object.
        record.edit().putBoolean("facecame_show", true).commit();
        assertEquals(View.VISIBLE, service.overlayRoot.getVisibility());
        assertEquals(FRONT, ShadowCamera.getLastOpenedCameraId());
        assertNotSame(back, service.camera);
        assertPreviewRuns(service);
        // Runs posted main-looper work before the destroy step.
        shadowOf(Looper.getMainLooper()).idle();

        Camera shown = service.camera;
        // Destroy removes the view from the window manager and releases the camera that was shown.
        controller.destroy();
        assertFalse(windows.getViews().contains(service.overlayRoot));
        assertTrue(shadowOf(shown).isReleased());
        assertNull(service.camera);
        // After destroy the service no longer reacts to the flag: toggling it false and then true
        // opens no camera and adds no view.
        record.edit().putBoolean("facecame_show", false).commit();
        record.edit().putBoolean("facecame_show", true).commit();
        assertNull(service.camera);
        assertFalse(windows.getViews().contains(service.overlayRoot));
    }

    @Test
    public void withoutFrontCameraOpensBackOne() {
        // Only the back camera is registered here.
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(BACK, back);

        FaceCameraOverlayService service = Robolectric.setupService(FaceCameraOverlayService.class);
        assertEquals(BACK, ShadowCamera.getLastOpenedCameraId());
        // cameraId is compared with the facing constant; they match because the back camera's id
        // is 0, the same value as CAMERA_FACING_BACK.
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, service.cameraId);
        assertPreviewRuns(service);

        // With one camera the switch button reopens that camera.
        service.controlsLayer.getChildAt(2).performClick();
        assertEquals(BACK, ShadowCamera.getLastOpenedCameraId());
        assertPreviewRuns(service);
    }

    @Test
    public void dragMovesAndCornerDragResizes() {
        FaceCameraOverlayService service = Robolectric.setupService(FaceCameraOverlayService.class);
        View.OnTouchListener touch = shadowOf(service.overlayRoot).getOnTouchListener();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.overlayRoot.getLayoutParams();
        // The corner zone is 20 dp, converted to pixels with the system display density.
        int zone = (int) (20 * Resources.getSystem().getDisplayMetrics().density);
        int w = params.width;
        int h = params.height;

        // Just outside the corner zone on either edge: a move drags the window.
        touch.onTouch(service.overlayRoot, event(MotionEvent.ACTION_DOWN, w - zone, h - 1, 500, 700));
        assertFalse(service.resizing);
        // x of w minus zone is not inside the zone, and neither is y of h minus zone, so the zone
        // starts one pixel further in on each axis.
        touch.onTouch(service.overlayRoot, event(MotionEvent.ACTION_DOWN, w - 1, h - zone, 500, 700));
        assertFalse(service.resizing);
        // The drag offset comes from the down event's local point (100, 60).
        touch.onTouch(service.overlayRoot, event(MotionEvent.ACTION_DOWN, 100, 60, 300, 400));
        touch.onTouch(service.overlayRoot, event(MotionEvent.ACTION_MOVE, 120, 90, 320, 430));
        // The new position is raw minus the down offset: 320 - 100 = 220 and 430 - 60 = 370; the
        // size stays the same.
        assertEquals(220, params.x);
        assertEquals(370, params.y);
        assertEquals(w, params.width);

        // One pixel inside the zone on both axes starts a resize.
        touch.onTouch(service.overlayRoot, event(MotionEvent.ACTION_DOWN, w - zone + 1, h - zone + 1, 900, 900));
        assertTrue(service.resizing);
        touch.onTouch(service.overlayRoot, event(MotionEvent.ACTION_MOVE, 300, 350, 700, 600));
        // While resizing, the window size becomes the move's local point, 300 x 350, and x stays
        // at 220.
        assertEquals(300, params.width);
        assertEquals(350, params.height);
        assertEquals(220, params.x);
        // The same LayoutParams object is updated in place.
        assertSame(params, service.overlayRoot.getLayoutParams());

        // Past the top-left edge the window keeps the corner zone's size.
        touch.onTouch(service.overlayRoot, event(MotionEvent.ACTION_MOVE, -40, 0, 360, 250));
        // -40 and 0 are both below zone, so each side is raised to zone.
        assertEquals(zone, params.width);
        assertEquals(zone, params.height);
    }

    /**
     * Checks the preview wiring, then starts the preview by hand. Child 0 must be a
     * CameraPreviewView on the service's current camera, and child 1 must be the controls layer.
     * The shadow surface holder does not create a surface itself, so surfaceCreated is sent to
     * every registered callback, and afterwards the camera must be previewing.
     */
    private static void assertPreviewRuns(FaceCameraOverlayService service) {
        CameraPreviewView preview = (CameraPreviewView) service.previewContainer.getChildAt(0);
        assertSame(service.camera, preview.camera);
        assertEquals(2, service.previewContainer.getChildCount());
        assertSame(service.controlsLayer, service.previewContainer.getChildAt(1));
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        assertTrue(shadowOf(service.camera).isPreviewing());
    }

    /**
     * Builds an event with raw coordinates, then moves its local point with setLocation; the
     * assert checks that the raw x did not shift with it.
     */
    private static MotionEvent event(int action, float x, float y, float rawX, float rawY) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, rawX, rawY, 0);
        event.setLocation(x, y);
        assertEquals(rawX, event.getRawX(), 0f);
        return event;
    }
}
