// Stand-in for the AndroidX preference XML inflater. c(parser, root) reads a res/xml preference
// file: a PreferenceScreen root (root itself when given) holding SwitchPreference and
// ListPreference elements, with android:key, title, summary, entries, entryValues and
// defaultValue. Other elements are an error.
package k2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class e_2 {
    // In ascending id order, as obtainStyledAttributes needs.
    private static final int[] ATTRS = {
            android.R.attr.entries,
            android.R.attr.title,
            android.R.attr.key,
            android.R.attr.summary,
            android.R.attr.defaultValue,
            android.R.attr.entryValues,
    };
    private static final int ENTRIES = 0;
    private static final int TITLE = 1;
    private static final int KEY = 2;
    private static final int SUMMARY = 3;
    private static final int DEFAULT_VALUE = 4;
    private static final int ENTRY_VALUES = 5;

    private final Context context;

    /**
     * The manager is dropped here, while the AndroidX inflater keeps it to attach the preferences
     * it builds.
     */
    public e_2(Context context, androidx.preference.e_2 manager) {
        this.context = context;
    }

    public Preference c(XmlPullParser parser, PreferenceScreen root) {
        try {
            int type = parser.next();
            while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                type = parser.next();
            }
            if (type != XmlPullParser.START_TAG || !"PreferenceScreen".equals(simpleName(parser.getName()))) {
                throw new InflateException("The preference file must start with a PreferenceScreen");
            }
            AttributeSet attrs = Xml.asAttributeSet(parser);
            PreferenceScreen screen = root != null ? root : new PreferenceScreen(context);
            read(screen, attrs);
            int depth = parser.getDepth();
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                    && (type != XmlPullParser.END_TAG || parser.getDepth() > depth)) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = simpleName(parser.getName());
                Preference preference;
                if ("SwitchPreference".equals(name)) {
                    preference = new SwitchPreference(context);
                } else if ("ListPreference".equals(name)) {
                    preference = new ListPreference(context);
                } else {
                    // AndroidX creates any Preference class from its element name and allows
                    // nested groups; here only these two types are accepted, and only as direct
                    // children of the screen.
                    throw new InflateException(parser.getPositionDescription() + ": unknown preference " + name);
                }
                read(preference, attrs);
                screen.add(preference);
            }
            return screen;
        } catch (XmlPullParserException | IOException e) {
            throw new InflateException(e.getMessage(), e);
        }
    }

    private static String simpleName(String name) {
        return name.substring(name.lastIndexOf('.') + 1);
    }

    private void read(Preference preference, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        try {
            // Only these six attributes are read; AndroidX preferences read their own styled
            // attributes in their constructors.
            preference.v = a.getString(KEY);
            preference.title = a.getText(TITLE);
            preference.summary = a.getText(SUMMARY);
            if (preference instanceof SwitchPreference) {
                if (a.hasValue(DEFAULT_VALUE)) {
                    preference.defaultValue = a.getBoolean(DEFAULT_VALUE, false);
                }
            } else {
                preference.defaultValue = a.getString(DEFAULT_VALUE);
            }
            if (preference instanceof ListPreference) {
                ((ListPreference) preference).d0 = a.getTextArray(ENTRIES);
                ((ListPreference) preference).entryValues = a.getTextArray(ENTRY_VALUES);
            }
        } finally {
            a.recycle();
        }
    }
}
