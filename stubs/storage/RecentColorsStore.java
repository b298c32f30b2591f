// Stand-in for the dhaval2404 colour picker's recent-colour store: up to 10 "#RRGGBB" colours
// kept in SharedPreferences, most recent first. addColor puts a colour first (once).
package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecentColorsStore {
    private static final int MAX_COLORS = 10;
    private static final String KEY = "recent_colors";

    private final SharedPreferences preferences;

    public RecentColorsStore(Context context) {
        preferences = context.getSharedPreferences("color_picker_recent_colors", Context.MODE_PRIVATE);
    }

    public List<String> getRecentColors() {
        String saved = preferences.getString(KEY, "");
        if (saved.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(saved.split(",")));
    }

    public void addColor(String color) {
        List<String> colors = getRecentColors();
        colors.remove(color);
        colors.add(0, color);
        while (colors.size() > MAX_COLORS) {
            colors.remove(colors.size() - 1);
        }
        preferences.edit().putString(KEY, TextUtils.join(",", colors)).apply();
    }
}
