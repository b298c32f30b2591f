// Stand-in for the Google Mobile Ads SDK's banner ad size. a(...) gives an "adaptive" size of
// the asked width in dp and a fixed 50 dp height.
package v5;

import android.content.Context;

public final class f_2 {
    public final int widthDp;
    public final int heightDp;

    private f_2(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public static f_2 a(Context context, int widthDp) {
        // The SDK derives adaptive heights from the screen.
        return new f_2(widthDp, 50);
    }
}
