// Stand-in for the Google Mobile Ads SDK's native ad type under its renamed name; only its
// nested listener, told of each loaded native ad, is used.
package adloader;

import com.google.android.gms.internal.ads.nx;

public final class NativeAdContent {
    private NativeAdContent() {
    }

    public interface LoadedListener {
        void onNativeAdLoaded(nx ad);
    }
}
