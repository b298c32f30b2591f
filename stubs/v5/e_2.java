// Stand-in for the Google Mobile Ads SDK's ad request and its builder (nested a_2). Both carry
// nothing: the stand-in ads are blank.
package v5;

public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
        public a_2() {
        }
    }
}
