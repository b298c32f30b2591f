// Stand-in for the Google Mobile Ads SDK's internal logger: h(...) logs a warning, e(...) an
// error, both to android.util.Log under the tag "Ads".
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class w30 {
    private static final String TAG = "Ads";

    private w30() {
    }

    public static void h(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void e(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
