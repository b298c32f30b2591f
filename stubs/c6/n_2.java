// Stand-in for the Google Mobile Ads SDK's internal ad client (c6.p_2.f.b): holds nothing.
package c6;

public final class n_2 {
    n_2() {
    }
}
