// Stand-in for a colour-picker library helper that turns dp into pixels: e(context, dp) is dp
// times the display density, rounded.
package a0;

import android.content.Context;

public final class c_2 {
    private c_2() {
    }

    public static int e(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
