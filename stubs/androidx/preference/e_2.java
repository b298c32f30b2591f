// Stand-in for the AndroidX PreferenceManager of a preference fragment. Preferences are kept in
// the default SharedPreferences (a(context): file packageName + "_preferences"). While e is true
// (no-commit), writes gather in the editor d, which the caller applies; otherwise each write is
// applied at once. g is the PreferenceScreen shown.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class e_2 {
    public SharedPreferences.Editor d;
    public boolean e;
    public PreferenceScreen g;
    private final Context context;

    public e_2(Context context) {
        this.context = context;
    }

    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    SharedPreferences preferences() {
        return a(context);
    }

    /** Writes a Boolean or a String value under key. */
    void put(String key, Object value) {
        SharedPreferences.Editor editor;
        if (e) {
            if (d == null) {
                d = preferences().edit();
            }
            editor = d;
        } else {
            editor = preferences().edit();
        }
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        if (!e) {
            editor.apply();
        }
    }
}
