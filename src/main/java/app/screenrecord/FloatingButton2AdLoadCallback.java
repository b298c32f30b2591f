/*
 * Records the outcome of an interstitial load on FloatingButtonActivity2. On success the received
 * object is cast to Interstitial and stored in interstitialAd. On failure that field is cleared to
 * null, so an earlier ad is not kept.
 */
package app.screenrecord;

import com.calrinia.swip_to_back.recordscreen.FloatingButtonActivity2;

import aderror.AdLoadError;
import interstitial.Interstitial;
import interstitial.InterstitialLoadCallback;

public final class FloatingButton2AdLoadCallback extends InterstitialLoadCallback {
    public final FloatingButtonActivity2 activity;

    public FloatingButton2AdLoadCallback(FloatingButtonActivity2 floatingButtonActivity2) {
        this.activity = floatingButtonActivity2;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        this.activity.interstitialAd = (Interstitial) obj;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError adLoadError) {
        this.activity.interstitialAd = null;
    }
}
