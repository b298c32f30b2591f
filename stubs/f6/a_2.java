// Stand-in for the Google Mobile Ads SDK's interstitial ad. Plain: b(...) fetches nothing and
// hands a blank interstitial.Interstitial to the load callback on the main looper; e(...) shows
// nothing and reports dismissal on the main looper to the callback last given to c(...).
package f6;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.c_2;

public class a_2 {
    private c_2 fullScreenCallback;

    protected a_2() {
    }

    public static void b(Context context, String adUnitId, v5.e_2 request, b_2 callback) {
        // Never calls m(...) with an error, though the SDK's own load can fail.
        new Handler(Looper.getMainLooper()).post(() -> callback.p(new interstitial.Interstitial()));
    }

    public void c(c_2 callback) {
        fullScreenCallback = callback;
    }

    public void e(Activity activity) {
        // The callback is read when the post runs, so a c(...) made right after e(...) still
        // receives the dismissal.
        new Handler(Looper.getMainLooper()).post(() -> {
            c_2 callback = fullScreenCallback;
            if (callback != null) {
                callback.k();
            }
        });
    }
}
