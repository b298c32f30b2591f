// Stand-in for the Google Mobile Ads SDK's internal creator of the native ad loader builder:
// d(...) gives a new c6.g0_2 (as Object, the caller casts it).
package c6;

import android.content.Context;

import com.google.android.gms.internal.ads.su;

public final class j_2 {
    public j_2(n_2 client, Context context, String adUnitId, su adapterCreator) {
    }

    public Object d(Context context, boolean unused) {
        return new g0_2();
    }
}
