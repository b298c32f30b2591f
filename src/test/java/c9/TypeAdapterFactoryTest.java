package c9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

import e9.a_2;
import z8.i_2;
import z8.u_2;

/** The c9 type adapter factories, asked for adapters as Gson asks them. */
public class TypeAdapterFactoryTest {
    private static final i_2 GSON = new i_2();

    /** Writes a number as a long. */
    private static final u_2<Number> NUMBER = new u_2<Number>() {
        @Override
        public void a(f9.a_2 out, Number value) {
            out.value(value.longValue());
        }

        @Override
        public String toString() {
            return "NUMBER";
        }
    };

    @Test
    public void pairFactoryMatchesExactlyItsTwoTypes() {
        r_2 factory = new r_2(int.class, Integer.class, NUMBER);
        assertSame(NUMBER, factory.a(GSON, new a_2<>(int.class)));
        assertSame(NUMBER, factory.a(GSON, new a_2<>(Integer.class)));
        assertNull(factory.a(GSON, new a_2<>(Number.class)));
        assertNull(factory.a(GSON, new a_2<>(Long.class)));
        assertEquals("Factory[type=java.lang.Integer+int,adapter=NUMBER]", factory.toString());
    }

    @Test
    public void calendarFactoryGivesWritingAdapterForCalendarAndGregorianOnly() {
        p_2$r adapter = new p_2$r();
        s_2 factory = new s_2(adapter);
        assertSame(adapter, factory.a(GSON, new a_2<>(Calendar.class)));
        u_2<GregorianCalendar> gregorian = factory.a(GSON, new a_2<>(GregorianCalendar.class));
        assertSame(adapter, gregorian);
        assertNull(factory.a(GSON, new a_2<>(new GregorianCalendar() { }.getClass())));
        assertNull(factory.a(GSON, new a_2<>(Object.class)));
        assertEquals("Factory[type=java.util.Calendar+java.util.GregorianCalendar,adapter="
                + adapter + "]", factory.toString());

        f9.a_2 out = new f9.a_2();
        gregorian.a(out, new GregorianCalendar(2024, Calendar.FEBRUARY, 29, 13, 5, 9));
        assertEquals("{\"year\":2024,\"month\":1,\"dayOfMonth\":29,\"hourOfDay\":13,"
                + "\"minute\":5,\"second\":9}", out.toString());
        f9.a_2 nullOut = new f9.a_2();
        gregorian.a(nullOut, null);
        assertEquals("null", nullOut.toString());
    }

    @Test
    public void hierarchyFactoryWrapsAdapterForTypeAndSubtypes() {
        t_2 factory = new t_2(Number.class, NUMBER);
        assertNotNull(factory.a(GSON, new a_2<>(Number.class)));
        u_2<Integer> forInteger = factory.a(GSON, new a_2<>(Integer.class));
        f9.a_2 out = new f9.a_2();
        forInteger.a(out, 42);
        assertEquals("42", out.toString());
        assertNull(factory.a(GSON, new a_2<>(Object.class)));
        assertNull(factory.a(GSON, new a_2<>(String.class)));
        assertEquals("Factory[typeHierarchy=java.lang.Number,adapter=NUMBER]", factory.toString());
    }
}
