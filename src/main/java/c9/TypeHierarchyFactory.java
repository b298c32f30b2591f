/*
 * Gson factory that sends a whole class hierarchy to one shared adapter. Gson calls create for
 * each type it needs; types at or below baseType get a wrapper, and all others get null so later
 * factories are asked. The adapter receives every subtype's values unchanged, so it has to handle
 * them all.
 */
package c9;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class TypeHierarchyFactory implements TypeAdapterFactory {
    public final Class baseType;
    public final TypeAdapter adapter;

    /**
     * Matches baseType and every subtype of it. The returned wrapper only forwards to adapter, cast
     * to the requested type.
     */
    @Override
    public final <T2> TypeAdapter<T2> create(Gson gson, TypeToken<T2> type) {
        Class<? super T2> rawType = type.getRawType();
        // True for baseType itself and for anything that extends or implements it: with baseType
        // Number, Integer matches and String does not.
        if (!baseType.isAssignableFrom(rawType)) {
            return null;
        }

        // Built as a TypeAdapter<Object> so it accepts any subtype, then cast unchecked to
        // TypeAdapter<T2>; a fresh wrapper is made on every call.
        return (TypeAdapter<T2>) new TypeAdapter<Object>() {
            @Override
            public final void write(JsonWriter out, Object value) throws IOException {
                adapter.write(out, value);
            }

            @Override
            public final Object read(JsonReader in) throws IOException {
                return adapter.read(in);
            }

        };
    }

    public TypeHierarchyFactory(Class baseType, TypeAdapter adapter) {
        this.baseType = baseType;
        this.adapter = adapter;
    }

    @Override
    public final String toString() {
        return "Factory[typeHierarchy=" + baseType.getName() + ",adapter=" + adapter + "]";
    }
}
