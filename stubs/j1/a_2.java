// Stand-in for AndroidX ActivityCompat's permission request: c(...) asks the activity for the
// permissions; the answer arrives in its onRequestPermissionsResult with the same request code.
package j1;

import android.app.Activity;

public final class a_2 {
    private a_2() {
    }

    public static void c(Activity activity, String[] permissions, int requestCode) {
        // Passes on empty names, which ActivityCompat rejects.
        activity.requestPermissions(permissions, requestCode);
    }
}
