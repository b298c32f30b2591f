// Stand-in for the Google Mobile Ads SDK's app-open ad. Plain: b(...) fetches nothing and hands
// a blank x5.a_2 to the load callback on the main looper; d(...) shows nothing and reports
// dismissal on the main looper to the callback last given to c(...).
package x5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.c_2;

public class a_2 {
    private c_2 fullScreenCallback;

    protected a_2() {
    }

    public static void b(Context context, String adUnitId, v5.e_2 request, LoadCallback callback) {
        // Never calls m(...), though the SDK's app-open load can fail.
        new Handler(Looper.getMainLooper()).post(() -> callback.p(new a_2()));
    }

    public void c(c_2 callback) {
        fullScreenCallback = callback;
    }

    public void d(Activity activity) {
        // The callback is read when the post runs, so a c(...) made right after d(...) still
        // receives the dismissal.
        new Handler(Looper.getMainLooper()).post(() -> {
            c_2 callback = fullScreenCallback;
            if (callback != null) {
                callback.k();
            }
        });
    }

    /** Load callback of the app-open ad: m(...) on failure, p(...) with the loaded x5.a_2. */
    public abstract static class LoadCallback {
        public abstract void m(v5.j_2 error);

        public abstract void p(Object ad);
    }
}
