// Stand-in for the Google Mobile Ads SDK's interstitial load callback: m(...) on failure,
// p(...) with the loaded ad (an f6.a_2) on success.
package f6;

public abstract class b_2 {
    public abstract void m(v5.j_2 error);

    public abstract void p(Object ad);
}
