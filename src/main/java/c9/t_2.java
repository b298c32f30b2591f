package c9;

import z8.u_2;
import z8.v;

public final class t_2 implements v {
    public final Class k;
    public final u_2 l;

    /**
     * Matches k and every subtype of it. The returned wrapper only forwards writes to l, cast to
     * the requested type.
     */
    @Override
    public final <T2> u_2<T2> a(z8.i_2 gson, e9.a_2<T2> type) {
        Class<? super T2> rawType = type.a;
        if (!k.isAssignableFrom(rawType)) {
            return null;
        }

        return (u_2<T2>) new u_2<Object>() {
            @Override
            public final void a(f9.a_2 out, Object value) {
                t_2.this.l.a(out, value);
            }

        };
    }

    public t_2(Class baseType, u_2 adapter) {
        k = baseType;
        l = adapter;
    }

    @Override
    public final String toString() {
        return "Factory[typeHierarchy=" + k.getName() + ",adapter=" + l + "]";
    }
}
