package c9;

import java.util.Calendar;
import java.util.GregorianCalendar;

import z8.u_2;
import z8.v;

public final class s_2 implements v {

    public final Class k = Calendar.class;
    public final Class l = GregorianCalendar.class;
    public final u_2 m;

    /**
     * Exact match only. Other Calendar subclasses get null, so the lookup moves on to other
     * factories.
     */
    @Override
    public final <T> u_2<T> a(z8.i_2 gson, e9.a_2<T> type) {
        Class<? super T> rawType = type.a;
        return (rawType == k || rawType == l)
                ? (u_2<T>) m : null;

    }

    public s_2(p_2$r adapter) {
        m = adapter;
    }

    @Override
    public final String toString() {
        return "Factory[type=" + k.getName() +
                "+" + l.getName() + ",adapter=" + m + "]";
    }
}
