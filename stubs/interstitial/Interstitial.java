// Stand-in for the Google Mobile Ads SDK's interstitial ad under its renamed name: the blank ad
// that f6.a_2.b hands to its callback.
package interstitial;

public class Interstitial extends f6.a_2 {
    public Interstitial() {
    }
}
