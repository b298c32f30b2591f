package c9;

import z8.u_2;
import z8.v;

/**
 * Returns {@code m} when the requested raw type is exactly {@code k} or {@code l}.
 */
public final class r_2 implements v {
    public final Class k;
    public final Class l;
    public final u_2 m;

    /**
     * Identity comparison: subclasses of k or l get no adapter. Returning null lets other
     * factories handle the type.
     */
    @Override
    public final <T> u_2<T> a(z8.i_2 gson, e9.a_2<T> type) {
        Class<? super T> rawType = type.a;
        return (rawType == k || rawType == l)
                ? m : null;
    }

    public r_2(Class typeA, Class typeB, u_2 adapter) {
        k = typeA;
        l = typeB;
        m = adapter;
    }

    @Override
    public final String toString() {
        return "Factory[type=" + l.getName() + "+" + k.getName() + ",adapter=" + m + "]";
    }
}
