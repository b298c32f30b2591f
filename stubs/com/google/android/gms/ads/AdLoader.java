// Stand-in for the Google Mobile Ads SDK's native AdLoader and its Builder. Plain: loadAd(...)
// fetches nothing and hands a blank native ad to the listener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.nx;

import adloader.NativeAdContent;

public final class AdLoader {
    private final NativeAdContent.LoadedListener listener;

    private AdLoader(NativeAdContent.LoadedListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new nx()));
        }
    }

    public static final class Builder {
        private NativeAdContent.LoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAdContent.LoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
