/*
 * Gson factory that serves one CalendarAdapter instance for exactly Calendar and
 * GregorianCalendar. Gson calls create for each type it needs an adapter for, and a null return
 * means this factory passes on that type.
 */
package c9;

import java.util.Calendar;
import java.util.GregorianCalendar;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class CalendarFactory implements TypeAdapterFactory {

    public final Class calendarType = Calendar.class;
    public final Class gregorianType = GregorianCalendar.class;
    /**
     * Held raw so the one instance can be returned as TypeAdapter<T> for either calendar type.
     */
    public final TypeAdapter adapter;

    /**
     * Exact match only. Other Calendar subclasses get null, so the lookup moves on to other
     * factories.
     */
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        return (rawType == calendarType || rawType == gregorianType)
                ? adapter : null;

    }

    public CalendarFactory(CalendarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final String toString() {
        // Gives Factory[type=java.util.Calendar+java.util.GregorianCalendar,adapter=...], ending
        // with the adapter's own toString.
        return "Factory[type=" + calendarType.getName() +
                "+" + gregorianType.getName() + ",adapter=" + adapter + "]";
    }
}
