/*
 * Records the outcome of an interstitial load on FloatingButtonActivity and logs it. On success
 * the received object is cast to Interstitial, stored in interstitialAd and logged at info level.
 * On failure the error is logged at debug level and the field is cleared.
 */
package app.screenrecord;

import android.util.Log;

import com.calrinia.swip_to_back.recordscreen.FloatingButtonActivity;

import aderror.AdLoadError;
import interstitial.Interstitial;
import interstitial.InterstitialLoadCallback;

public final class FloatingButtonAdLoadCallback extends InterstitialLoadCallback {
    public final FloatingButtonActivity activity;

    public FloatingButtonAdLoadCallback(FloatingButtonActivity floatingButtonActivity) {
        this.activity = floatingButtonActivity;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        FloatingButtonActivity floatingButtonActivity = this.activity;
        floatingButtonActivity.interstitialAd = (Interstitial) obj;
        Log.i("MainActivity", "onAdLoaded");
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError adLoadError) {
        Log.d("MainActivity", adLoadError.toString());
        // Clearing the field means the activity keeps no ad from an earlier successful load after
        // a later one fails.
        this.activity.interstitialAd = null;
    }
}
