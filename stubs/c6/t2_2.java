// Stand-in for the Google Mobile Ads SDK's initialiser singleton. Nothing is set up and nothing
// is fetched; d(...) only reports "initialised" to a non-null listener on the main looper.
package c6;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class t2_2 {
    private static final t2_2 INSTANCE = new t2_2();

    private t2_2() {
    }

    public static t2_2 c() {
        return INSTANCE;
    }

    public void d(Context context, a6.c_2 listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::a);
        }
    }
}
