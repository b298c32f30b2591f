// Stand-in for AndroidX ContextCompat's permission check: a(...) gives
// PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for this process.
package k1;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
