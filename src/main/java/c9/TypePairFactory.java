/*
 * Gson factory that takes its two classes and its adapter as constructor arguments and applies the
 * same exact-match rule CalendarFactory uses for its fixed calendar types. The one adapter must
 * handle values of both classes.
 */
package c9;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Returns {@code adapter} when the requested raw type is exactly {@code typeA} or {@code typeB}.
 */
public final class TypePairFactory implements TypeAdapterFactory {
    public final Class typeA;
    public final Class typeB;
    public final TypeAdapter adapter;

    /**
     * Identity comparison: subclasses of typeA or typeB get no adapter. Returning null lets other
     * factories handle the type.
     */
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        return (rawType == typeA || rawType == typeB)
                ? adapter : null;
    }

    public TypePairFactory(Class typeA, Class typeB, TypeAdapter adapter) {
        this.typeA = typeA;
        this.typeB = typeB;
        this.adapter = adapter;
    }

    @Override
    public final String toString() {
        // Names typeB before typeA: with typeA Calendar and typeB GregorianCalendar it prints
        // type=java.util.GregorianCalendar+java.util.Calendar.
        return "Factory[type=" + typeB.getName() + "+" + typeA.getName() + ",adapter=" + adapter + "]";
    }
}
