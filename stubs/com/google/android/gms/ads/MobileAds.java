// Stand-in for the Google Mobile Ads SDK's MobileAds entry point: initialize does nothing (no
// network), a(...) keeps the request configuration, which nothing else reads.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static v5.n_2 requestConfiguration;

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    public static void a(v5.n_2 configuration) {
        requestConfiguration = configuration;
    }
}
