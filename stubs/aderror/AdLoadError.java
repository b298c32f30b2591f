// Stand-in for the Google Mobile Ads SDK's load error under its renamed name: the same error
// as v5.j_2, which InterstitialLoadCallback hands to onAdFailedToLoad.
package aderror;

public class AdLoadError extends v5.j_2 {
    public AdLoadError(int code, String message) {
        super(code, message);
    }
}
