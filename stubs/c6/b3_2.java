// Stand-in for the Google Mobile Ads SDK's internal fallback native ad loader: loads nothing.
package c6;

public final class b3_2 implements NativeLoader {
    public b3_2(c3_2 stub) {
    }

    @Override
    public void load() {
    }
}
