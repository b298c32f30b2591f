// Stand-in for Gson's JsonWriter: a small writer of JSON objects, names, long numbers and nulls
// into a string; toString() gives what was written so far.
package f9;

import java.util.ArrayDeque;

public class a_2 {
    private final StringBuilder out = new StringBuilder();
    // One entry per open object: true while the object has no member yet.
    private final ArrayDeque<Boolean> openObjects = new ArrayDeque<>();
    private String pendingName;

    public a_2() {
    }

    public a_2 beginObject() {
        beforeValue();
        out.append('{');
        openObjects.push(Boolean.TRUE);
        return this;
    }

    public a_2 endObject() {
        if (openObjects.isEmpty() || pendingName != null) {
            throw new IllegalStateException("No object to end here");
        }
        openObjects.pop();
        out.append('}');
        return this;
    }

    public a_2 name(String name) {
        if (name == null) {
            throw new NullPointerException("name == null");
        }
        if (openObjects.isEmpty() || pendingName != null) {
            throw new IllegalStateException("A name must be inside an object and before a value");
        }
        pendingName = name;
        return this;
    }

    public a_2 value(long value) {
        beforeValue();
        out.append(value);
        return this;
    }

    public a_2 nullValue() {
        beforeValue();
        out.append("null");
        return this;
    }

    @Override
    public String toString() {
        return out.toString();
    }

    private void beforeValue() {
        if (openObjects.isEmpty()) {
            if (out.length() > 0) {
                throw new IllegalStateException("Only one top-level value can be written");
            }
            return;
        }
        if (pendingName == null) {
            throw new IllegalStateException("A value inside an object needs a name first");
        }
        boolean first = openObjects.pop();
        openObjects.push(Boolean.FALSE);
        if (!first) {
            out.append(',');
        }
        appendString(pendingName);
        out.append(':');
        pendingName = null;
    }

    private void appendString(String s) {
        out.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        out.append('"');
    }
}
