// Stand-in for the Google Mobile Ads SDK's MobileAds entry point: initialize does nothing (no
// network), and a(...) takes the request configuration and keeps nothing, since nothing reads it.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    public static void a(v5.n_2 configuration) {
    }
}
