// Stand-in for the Google Mobile Ads SDK's internal stub that the fallback loader c6.b3_2 wraps:
// holds nothing.
package c6;

public final class c3_2 {
    public c3_2() {
    }
}
