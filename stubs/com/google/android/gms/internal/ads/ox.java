// Stand-in for the Google Mobile Ads SDK's internal wrapper of a native ad listener: a(...)
// passes a loaded native ad on to the wrapped listener.
package com.google.android.gms.internal.ads;

import adloader.NativeAdContent;

public final class ox {
    private final NativeAdContent.LoadedListener listener;

    public ox(NativeAdContent.LoadedListener listener) {
        this.listener = listener;
    }

    public void a(nx ad) {
        listener.onNativeAdLoaded(ad);
    }
}
