// Stand-in for the Google Mobile Ads SDK's full-screen content callback (found under this
// obfuscated AndroidX name): k() is called when a shown full-screen ad is dismissed.
package androidx.activity.result;

public abstract class c_2 {
    public abstract void k();
}
