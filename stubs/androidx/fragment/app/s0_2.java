// Stand-in for a small AndroidX helper that writes one string preference: c(prefs, key, value)
// puts the string and applies the edit.
package androidx.fragment.app;

import android.content.SharedPreferences;

public final class s0_2 {
    private s0_2() {
    }

    public static void c(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
