// Stand-in for the AndroidX window helper that lets a window draw into the display cutout:
// enableCutoutMode sets layoutInDisplayCutoutMode to SHORT_EDGES on the given attributes (API 28+).
package h4;

import android.view.WindowManager;

public final class WindowLayoutHelper {
    private WindowLayoutHelper() {
    }

    public static void enableCutoutMode(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
