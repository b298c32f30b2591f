// Stand-in for the Google Mobile Ads SDK's internal native ad loader builder. Plain: q4(...)
// keeps the listener; the loader from b() fetches nothing and hands a blank native ad to that
// listener on the main looper.
package c6;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.nx;
import com.google.android.gms.internal.ads.ox;

public final class g0_2 implements NativeLoader {
    private ox listener;

    g0_2() {
    }

    public void q4(ox listener) throws RemoteException {
        this.listener = listener;
    }

    public NativeLoader b() throws RemoteException {
        return this;
    }

    @Override
    public void load() {
        ox target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.a(new nx()));
        }
    }
}
