// Stand-in for the Google native ad templates' style set: carries no styles.
package adstyles;

public final class NativeAdStyles {
    public NativeAdStyles() {
    }
}
