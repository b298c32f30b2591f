/*
 * Shows a floating camera preview over other apps as a system overlay window and keeps it in step
 * with the "facecame_show" preference. onCreate builds the window: a root FrameLayout holding a
 * preview container. It opens a camera, preferring a front-facing one, configures it, adds a
 * CameraPreviewView and a controls layer, and registers a preference listener. Turning the
 * preference on reopens the camera and rebuilds the preview; turning it off releases the camera
 * and hides the window. FaceCameraTouchListener reads touchDownX/Y, resizing and overlayParams to
 * drag or resize the window, and onDestroy undoes onCreate.
 */
package app.screenrecord;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calrinia.swip_to_back.R;

import preview.CameraPreviewView;
import app.dialog.Prefs;

public final class FaceCameraOverlayService extends Service {
    /**
     * Read from the current camera in configureCamera, given the picture and preview sizes, and
     * written back; it is replaced whenever a camera is opened.
     */
    public Camera.Parameters cameraParams;
    /**
     * Kept in a field so onDestroy can unregister the same instance. SharedPreferences does not
     * hold listeners strongly, so the field also keeps this one alive.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener prefListener;
    /**
     * Runs the delayed fade of the controls; it is bound to the main looper, so the fade runs on
     * the UI thread whatever thread calls showControlsTemporarily.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The single open camera, or null after release. The preference listener and the switch button
     * release the old camera before opening another, because Camera.open fails while the device is
     * still held.
     */
    public Camera camera = null;
    /**
     * Index of the open camera. It is set to the loop index when a front camera opens, otherwise
     * to CAMERA_FACING_BACK (0), and the switch button toggles it.
     */
    public int cameraId;

    /**
     * Root view added to the WindowManager. FaceCameraTouchListener handles its touches, and its
     * visibility follows the preference.
     */
    public FrameLayout overlayRoot;
    /**
     * Holds the preview and the controls layer. It is cleared with removeAllViews before each
     * reopen, so the old preview and buttons go together.
     */
    public FrameLayout previewContainer;
    /**
     * Replaced on each addControlButtons call; showControlsTemporarily and the fade act on the
     * latest layer.
     */
    public FrameLayout controlsLayer;
    /**
     * All button sizes and margins are fractions of this width. For example, 1080 px gives 43 px
     * buttons and 21 px margins.
     */
    public int screenWidth;

    /**
     * Finger position inside the window at ACTION_DOWN. A drag subtracts it from the raw screen
     * position, so the grabbed point stays under the finger.
     */
    public int touchDownX = 0;
    public int touchDownY = 0;

    /**
     * Set at ACTION_DOWN by FaceCameraTouchListener. It is true when the touch lands within 20 dp
     * of both the bottom and the right edge, and it then decides every move of that gesture.
     */
    public boolean resizing = false;

    public WindowManager windowManager;
    /**
     * The window starts at 480x640 px with START|TOP gravity, so x and y are offsets from the
     * top-left corner. NOT_FOCUSABLE lets key input go to the window behind, and LAYOUT_NO_LIMITS
     * lets the window extend past the screen edges.
     */
    public WindowManager.LayoutParams overlayParams;
    public SharedPreferences cameraPrefs;
    public Handler uiHandler = new Handler();

    /**
     * Order matters here. The camera must be open before configureCamera and the preview view use
     * it, and Prefs must be constructed before its static preferences field is registered on.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        overlayRoot = new FrameLayout(this);
        // Width and height are in pixels, not dp, so the window's physical size varies with screen
        // density.
        overlayParams = new WindowManager.LayoutParams(480, 640,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);
        overlayParams.gravity = Gravity.START | Gravity.TOP;
        overlayRoot.setBackgroundColor(0xFFFF0000);

        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        // getRealSize counts the area under the system bars, so screenWidth can exceed the usable
        // app width.
        display.getRealSize(size);
        screenWidth = size.x;

        previewContainer = new FrameLayout(this);
        FrameLayout.LayoutParams previewContainerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        previewContainer.setBackgroundColor(0xFFFFFF00);
        previewContainer.setLayoutParams(previewContainerParams);
        // The container fills the root, so resizing the window resizes the preview with it.
        overlayRoot.addView(previewContainer);

        // Prefer the front camera; fall back to the default one
        int numberOfCameras = Camera.getNumberOfCameras();
        // The scan stops at the first front camera that opens. A front camera that throws is
        // logged, and the scan moves on to the next index.
        boolean cameraFound = false;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    cameraId = i;
                    camera = Camera.open(i);
                    cameraFound = true;
                    break;
                } catch (RuntimeException e) {
                    Log.e("Your_TAG", "Camera failed to open: " + e.getLocalizedMessage());
                }
            }
        }

        // With no front camera opened, Camera.open() with no index opens the first back-facing
        // camera. cameraId becomes 0 to match the switch button's toggle.
        if (!cameraFound) {
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
            camera = Camera.open();
        }

        configureCamera();

        // The preview view is given the camera reference, so it is recreated whenever camera is
        // replaced.
        CameraPreviewView cameraPreview = new CameraPreviewView(this, camera);
        previewContainer.addView(cameraPreview);

        // Adding a TYPE_APPLICATION_OVERLAY window needs the draw-over-other-apps permission;
        // without it, addView throws.
        windowManager.addView(overlayRoot, overlayParams);
        overlayRoot.setOnTouchListener(new FaceCameraTouchListener(this));

        // The controls are added after the preview so they draw on top of it in the container.
        addControlButtons();

        // Only the "facecame_show" key is acted on; changes to other keys in the same preferences
        // file are ignored.
        prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                if (key.equals("facecame_show") == true) {
                    // Prefs.preferences is shared static state. It is filled here if unset, so the read
                    // below never hits null.
                    if (Prefs.preferences == null) {
                        Prefs.preferences = getSharedPreferences("screen_record", MODE_PRIVATE);
                    }
                    Prefs.preferences.edit();

                    // True rebuilds the whole preview: release the camera, clear the container,
                    // reopen with the same front-first search as onCreate, configure it, then add
                    // a fresh preview and fresh controls.
                    if (Prefs.preferences.getBoolean("facecame_show", false) == true) {
                        overlayRoot.setVisibility(View.VISIBLE);

                        if (camera != null) {
                            camera.release();
                            camera = null;
                        }
                        // Clearing here removes the old preview and the controls layer together,
                        // so addControlButtons below does not stack a second set.
                        previewContainer.removeAllViews();

                        int numberOfCameras = Camera.getNumberOfCameras();
                        boolean cameraFound = false;
                        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                        for (int i = 0; i < numberOfCameras; i++) {
                            Camera.getCameraInfo(i, cameraInfo);
                            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                                try {
                                    cameraId = i;
                                    camera = Camera.open(i);
                                    cameraFound = true;
                                    break;
                                } catch (RuntimeException e) {
                                    Log.e("Your_TAG", "Camera failed to open: " + e.getLocalizedMessage());
                                }
                            }
                        }

                        if (!cameraFound) {
                            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
                            camera = Camera.open();
                        }


                        configureCamera();

                        CameraPreviewView cameraPreview = new CameraPreviewView(FaceCameraOverlayService.this, camera);
                        previewContainer.addView(cameraPreview);

                        addControlButtons();

                    } else {

                        // False only releases the camera and hides the window. The views stay
                        // attached, so a later true reuses overlayRoot and the window entry.
                        if (camera != null) {
                            camera.release();
                            camera = null;
                        }

                        overlayRoot.setVisibility(View.GONE);
                    }
                }
            }
        };

        // The next line uses Prefs.preferences without a null check, so this constructor call must
        // leave that field set.
        new Prefs(this);
        Prefs.preferences.registerOnSharedPreferenceChangeListener(prefListener);
    }

    /**
     * Applies orientation and sizes to the current camera, so callers must assign a freshly opened
     * camera first. It reads the preferences on every call, so a changed picture size takes effect
     * on the next reopen.
     */
    public void configureCamera() {
        // Rotates the displayed preview 90 degrees clockwise; captured pictures are not rotated by
        // this call.
        camera.setDisplayOrientation(90);

        cameraPrefs = getSharedPreferences("camera_preferences", Context.MODE_PRIVATE);

        cameraParams = camera.getParameters();

        // The stored value is read as WIDTHxHEIGHT; the default "640x480" splits into "640" and
        // "480". A value with no x throws ArrayIndexOutOfBoundsException at dimensions[1], and
        // non-digit parts throw NumberFormatException.
        String[] dimensions = cameraPrefs.getString("getString(R.string.picture_size_key)", "640x480").split("x");

        cameraParams.setPictureSize(Integer.parseInt(dimensions[0]), Integer.parseInt(dimensions[1]));
        // The preview size is fixed at 640x480 whatever picture size is stored. setParameters
        // throws if the camera rejects either size.
        cameraParams.setPreviewSize(640, 480);
        camera.setParameters(cameraParams);
    }

    /**
     * Builds a new controls layer inside previewContainer with close at top-right, a resize marker
     * at bottom-right and switch at bottom-left, then shows it briefly. Call it only on a new or
     * freshly cleared container, or layers pile up.
     */
    public void addControlButtons() {
        controlsLayer = new FrameLayout(FaceCameraOverlayService.this);
        FrameLayout.LayoutParams controlsLayerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        controlsLayer.setLayoutParams(controlsLayerParams);
        previewContainer.addView(controlsLayer);

        ImageView closeButton = new ImageView(FaceCameraOverlayService.this);
        // The close and resize icons are squares 4% of screenWidth wide and the switch is 4.5%; at
        // 1080 px that is 43 and 48 px. Margins are 2% (21 px) for close and switch and 1% (10 px)
        // for resize.
        FrameLayout.LayoutParams closeButtonParams = new FrameLayout.LayoutParams(
                (int) (screenWidth * 0.04), (int) (screenWidth * 0.04));
        closeButtonParams.gravity = Gravity.RIGHT | Gravity.TOP;
        closeButtonParams.rightMargin = (int) (screenWidth * 0.02);
        closeButtonParams.topMargin = (int) (screenWidth * 0.02);
        closeButton.setBackgroundResource(R.drawable.close_white);
        closeButton.setLayoutParams(closeButtonParams);
        controlsLayer.addView(closeButton);

        ImageView resizeButton = new ImageView(FaceCameraOverlayService.this);
        FrameLayout.LayoutParams resizeButtonParams = new FrameLayout.LayoutParams(
                (int) (screenWidth * 0.04), (int) (screenWidth * 0.04));
        resizeButtonParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        resizeButtonParams.rightMargin = (int) (screenWidth * 0.01);
        resizeButtonParams.bottomMargin = (int) (screenWidth * 0.01);
        resizeButton.setBackgroundResource(R.drawable.resize_white);
        resizeButton.setLayoutParams(resizeButtonParams);
        controlsLayer.addView(resizeButton);
        // The resize icon is only a marker and takes no clicks. The resize gesture itself is
        // detected by FaceCameraTouchListener from where the touch lands.
        resizeButton.setEnabled(false);
        resizeButton.setClickable(false);

        ImageView switchButton = new ImageView(FaceCameraOverlayService.this);
        FrameLayout.LayoutParams switchButtonParams = new FrameLayout.LayoutParams(
                (int) (screenWidth * 0.045), (int) (screenWidth * 0.045));
        switchButtonParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        switchButtonParams.leftMargin = (int) (screenWidth * 0.02);
        switchButtonParams.bottomMargin = (int) (screenWidth * 0.02);
        switchButton.setBackgroundResource(R.drawable.switch_white);
        switchButton.setLayoutParams(switchButtonParams);
        controlsLayer.addView(switchButton);

        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between facing constants 0 (back) and 1 (front) and opens that index. This
                // assumes camera index 0 faces back and index 1 faces front; with one camera it
                // stays on index 0.
                cameraId = (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK && Camera.getNumberOfCameras() > 1) ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;

                if (camera != null) {
                    camera.release();
                    camera = null;
                }
                previewContainer.removeAllViews();

                // The old camera was released just above, so if this open throws, no camera is
                // left held.
                camera = Camera.open(cameraId);
                configureCamera();
                CameraPreviewView cameraPreview = new CameraPreviewView(FaceCameraOverlayService.this, camera);
                previewContainer.addView(cameraPreview);

                // Recreates the controls, because removeAllViews above discarded them; this also
                // restarts the two-second display.
                addControlButtons();

            }

        });

        // Close releases the camera and hides the window itself, then stores false. When the
        // stored value was true, the preference listener then runs its false branch, finds camera
        // already null and hides again.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
                overlayRoot.setVisibility(View.GONE);

                if (Prefs.preferences == null) {
                    Prefs.preferences = getSharedPreferences("screen_record", MODE_PRIVATE);
                }
                Prefs.preferences.edit()
                        .putBoolean("facecame_show", false).apply();
            }
        });

        showControlsTemporarily();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes onCreate: the listener, the camera and the window.
        Prefs.preferences.unregisterOnSharedPreferenceChangeListener(prefListener);
        // The camera may already be null after close or after the preference was turned off.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        windowManager.removeView(overlayRoot);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null gives bindService callers no interface, so the service works only when
        // started.
        return null;
    }

    // Shows the control buttons, then fades them out after two seconds
    public void showControlsTemporarily() {
        if (uiHandler == null) uiHandler = new Handler();
        Handler handler = mainHandler;

        // Clearing every pending callback on mainHandler cancels an earlier fade, so each touch
        // restarts the two-second countdown.
        handler.removeCallbacksAndMessages(null);

        // Visibility is reset first, because a finished fade leaves the layer GONE.
        controlsLayer.setVisibility(View.VISIBLE);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Fades alpha from 1 to 0 over 500 ms, so the controls vanish about 2.5 s after
                // the last call.
                AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                fadeOut.setDuration(500);
                controlsLayer.startAnimation(fadeOut);

                // startAnimation only schedules the animation for the next frame, so a listener
                // set right after still gets onAnimationEnd. Without fillAfter the view returns to
                // full alpha when the animation ends, and GONE is what keeps it hidden and stops
                // it taking taps.
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        controlsLayer.setVisibility(View.GONE);
                    }
                });

            }
        }, 2000);
    }

}
