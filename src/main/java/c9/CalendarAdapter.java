/*
 * Gson serializer for calendars, handed out by CalendarFactory for Calendar and GregorianCalendar.
 * Each write emits the six fields as read through Calendar.get in the calendar's own time zone,
 * with no zone or millisecond field.
 */
package c9;

import java.io.IOException;
import java.util.Calendar;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Writes a Calendar as an object of its year, month, day of month, hour of day, minute and second
 * fields, or a null value for a null calendar. It writes only: reading is not supported.
 */
public final class CalendarAdapter extends TypeAdapter<Calendar> {
    @Override
    public final void write(JsonWriter out, Calendar value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("year").value(value.get(Calendar.YEAR));
        // Calendar months start at 0, so a March date writes month 2.
        out.name("month").value(value.get(Calendar.MONTH));
        out.name("dayOfMonth").value(value.get(Calendar.DAY_OF_MONTH));
        // HOUR_OF_DAY is the 24-hour value, so 3 pm writes 15.
        out.name("hourOfDay").value(value.get(Calendar.HOUR_OF_DAY));
        out.name("minute").value(value.get(Calendar.MINUTE));
        out.name("second").value(value.get(Calendar.SECOND));
        out.endObject();
    }

    @Override
    public final Calendar read(JsonReader in) {
        throw new UnsupportedOperationException("CalendarAdapter writes only");
    }
}
