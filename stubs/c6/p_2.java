// Stand-in for the Google Mobile Ads SDK's internal client registry: the static instance f whose
// field b is the ad client handed to c6.j_2.
package c6;

public final class p_2 {
    public static final p_2 f = new p_2();

    public final n_2 b = new n_2();

    private p_2() {
    }
}
