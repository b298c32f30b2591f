// Stand-in for the Google Mobile Ads SDK's interstitial load callback under its renamed names:
// forwards f6.b_2's p(...) to onAdLoaded and m(...) to onAdFailedToLoad.
package interstitial;

import aderror.AdLoadError;

public abstract class InterstitialLoadCallback extends f6.b_2 {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(AdLoadError error);

    @Override
    public final void p(Object ad) {
        onAdLoaded(ad);
    }

    @Override
    public final void m(v5.j_2 error) {
        onAdFailedToLoad(error instanceof AdLoadError
                ? (AdLoadError) error
                : new AdLoadError(error.code, error.message));
    }
}
