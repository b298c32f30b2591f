// Stand-in for the Google Mobile Ads SDK's internal native ad loader, the common type of what
// c6.g0_2.b() returns and of the fallback c6.b3_2; v5.d_2 runs load() for each request.
package c6;

public interface NativeLoader {
    void load();
}
