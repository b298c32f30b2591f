/*
 * Asks the three c9 factories for adapters the way Gson does, with a Gson instance and a
 * TypeToken, and checks when each returns an adapter and when it returns null. TypePairFactory and
 * CalendarFactory match only exact raw types, while TypeHierarchyFactory also serves subtypes of
 * its base class. The NUMBER adapter gives the factories a recognisable adapter with a fixed
 * toString, so each factory's own toString can be compared as text.
 */
package c9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/** The c9 type adapter factories, asked for adapters as Gson asks them. */
public class TypeAdapterFactoryTest {
    private static final Gson GSON = new Gson();

    /** Writes a number as a long. */
    private static final TypeAdapter<Number> NUMBER = new TypeAdapter<Number>() {
        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            // longValue drops any fraction, and reading uses nextLong, so only integral values
            // round-trip.
            out.value(value.longValue());
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            return in.nextLong();
        }

        @Override
        public String toString() {
            return "NUMBER";
        }
    };

    @Test
    public void pairFactoryMatchesExactlyItsTwoTypes() {
        // The factory is built with the primitive first, yet its toString lists the boxed type
        // before int.
        TypePairFactory factory = new TypePairFactory(int.class, Integer.class, NUMBER);
        assertSame(NUMBER, factory.create(GSON, TypeToken.get(int.class)));
        assertSame(NUMBER, factory.create(GSON, TypeToken.get(Integer.class)));
        // Number is a supertype and Long a sibling; neither matches, because only the two given
        // classes do.
        assertNull(factory.create(GSON, TypeToken.get(Number.class)));
        assertNull(factory.create(GSON, TypeToken.get(Long.class)));
        assertEquals("Factory[type=java.lang.Integer+int,adapter=NUMBER]", factory.toString());
    }

    @Test
    public void calendarFactoryGivesWritingAdapterForCalendarAndGregorianOnly() throws IOException {
        CalendarAdapter adapter = new CalendarAdapter();
        CalendarFactory factory = new CalendarFactory(adapter);
        assertSame(adapter, factory.create(GSON, TypeToken.get(Calendar.class)));
        TypeAdapter<GregorianCalendar> gregorian = factory.create(GSON, TypeToken.get(GregorianCalendar.class));
        assertSame(adapter, gregorian);
        // An anonymous subclass of GregorianCalendar gets null, so matching is by exact class, not
        // by subtype.
        assertNull(factory.create(GSON, TypeToken.get(new GregorianCalendar() { }.getClass())));
        assertNull(factory.create(GSON, TypeToken.get(Object.class)));
        assertEquals("Factory[type=java.util.Calendar+java.util.GregorianCalendar,adapter="
                + adapter + "]", factory.toString());

        StringWriter out = new StringWriter();
        // Months are written as Calendar keeps them, zero-based, so February appears as 1; the
        // hour is in 24-hour form.
        gregorian.write(new JsonWriter(out), new GregorianCalendar(2024, Calendar.FEBRUARY, 29, 13, 5, 9));
        assertEquals("{\"year\":2024,\"month\":1,\"dayOfMonth\":29,\"hourOfDay\":13,"
                + "\"minute\":5,\"second\":9}", out.toString());
        StringWriter nullOut = new StringWriter();
        // A null calendar writes the JSON literal null.
        gregorian.write(new JsonWriter(nullOut), null);
        assertEquals("null", nullOut.toString());
    }

    @Test
    public void hierarchyFactoryWrapsAdapterForTypeAndSubtypes() throws IOException {
        TypeHierarchyFactory factory = new TypeHierarchyFactory(Number.class, NUMBER);
        // For the base type the test asserts only that an adapter comes back, not that it is
        // NUMBER itself.
        assertNotNull(factory.create(GSON, TypeToken.get(Number.class)));
        TypeAdapter<Integer> forInteger = factory.create(GSON, TypeToken.get(Integer.class));
        StringWriter out = new StringWriter();
        // The Integer adapter writes through NUMBER's longValue, which gives 42.
        forInteger.write(new JsonWriter(out), 42);
        assertEquals("42", out.toString());
        // Object is a supertype of Number and String is unrelated, so both get null.
        assertNull(factory.create(GSON, TypeToken.get(Object.class)));
        assertNull(factory.create(GSON, TypeToken.get(String.class)));
        assertEquals("Factory[typeHierarchy=java.lang.Number,adapter=NUMBER]", factory.toString());
    }
}
