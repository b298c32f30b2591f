// Stand-in for the Google Mobile Ads SDK's native AdLoader (obfuscated form): a(...) runs the
// wrapped c6.NativeLoader, which hands a blank native ad to its listener or does nothing.
package v5;

import android.content.Context;

import c6.NativeLoader;

public final class d_2 {
    private final NativeLoader loader;

    public d_2(Context context, NativeLoader loader) {
        this.loader = loader;
    }

    public void a(e_2 request) {
        loader.load();
    }
}
