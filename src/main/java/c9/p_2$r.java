package c9;

import java.util.Calendar;

import z8.u_2;

/**
 * Writes a Calendar as an object of its year, month, day of month, hour of day, minute and second
 * fields, or a null value for a null calendar.
 */
public final class p_2$r extends u_2<Calendar> {
    @Override
    public final void a(f9.a_2 out, Calendar value) {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("year").value(value.get(Calendar.YEAR));
        out.name("month").value(value.get(Calendar.MONTH));
        out.name("dayOfMonth").value(value.get(Calendar.DAY_OF_MONTH));
        out.name("hourOfDay").value(value.get(Calendar.HOUR_OF_DAY));
        out.name("minute").value(value.get(Calendar.MINUTE));
        out.name("second").value(value.get(Calendar.SECOND));
        out.endObject();
    }
}
