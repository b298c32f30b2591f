/*
 * Saves the theme chosen in ThemePickerActivity to the "screen_record" preferences. It reads
 * activity.selectedTheme, stores it as "mode_theme", and for themes 0 and 1 passes a fixed palette
 * of fifteen colour keys to s0_2.c. It finishes by storing the theme number again as
 * "index_theme_screen_record". Before overwriting, theme 1 copies thirteen of the current colours
 * into activity.themeColors. Every access goes through the static Prefs.preferences, which is
 * opened on first use, so the task works whichever screen touched the preferences first.
 */
package app.bridetix.ui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.s0_2;

import app.dialog.Prefs;

import java.util.ArrayList;

/**
 * Created by ThemePickerActivity and ApplyThemeCallback and run through runOnUiThread. It holds
 * the activity so it can read selectedTheme and fill themeColors.
 */
public final class SaveThemeTask implements Runnable {
    private final ThemePickerActivity activity;

    public SaveThemeTask(ThemePickerActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs in a fixed order: wallpaper type, then mode_theme, then the palette, then the index
     * key. A reader of either theme key therefore sees the number stored before or alongside the
     * colours in memory.
     */
    public void run() {
        // Only theme 0 resets the wallpaper type to "wallpaper". The other themes leave whatever
        // type was stored before.
        if (activity.selectedTheme == 0)
            Prefs.saveWallpaperType(activity, "wallpaper");
        // The theme is read once here for mode_theme. The branches below read the field again, and
        // they see the same value because the whole task runs in one go on the UI thread.
        int theme = activity.selectedTheme;
        // Opens the shared preferences lazily. The identical checks that follow re-open them only
        // if Prefs.preferences is null at that point, so after the first open they have no effect.
        if (Prefs.preferences == null) {
            Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = Prefs.preferences.edit();
        editor.putInt("mode_theme", theme);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the reads later in this run already see the new mode_theme.
        editor.apply();
        // Theme 0 writes its palette. Most of its values equal the defaults used by the theme 1
        // reads below. For example, color_canlender is "#b300e0" in both places, so a theme 1
        // snapshot taken on a fresh install matches the theme 0 palette.
        if (activity.selectedTheme == 0) {
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            // Each call passes s0_2.c the preferences, a colour key and a hex string. The keys
            // must be spelled exactly as written here, "color_canlender" included, or readers of
            // the colours will not find them.
            s0_2.c(Prefs.preferences, "color_canlender", "#b300e0");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_text_calender_top", "#ffffff");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_text_calender_bottom", "#ffffff");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_airplane", "#b300e0");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_mobile", "#69ea00");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_wifi", "#44b9e8");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_bluetooth", "#460cd3");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_rotate", "#edc700");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_setting", "#e50000");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_brightness", "#69ea00");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_sound", "#44b9e8");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            // Values with eight hex digits carry an alpha byte first, in #AARRGGBB form. Here that
            // byte is 66 for clock, camera and calcul.
            s0_2.c(Prefs.preferences, "color_clock", "#66000000");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_camera", "#66000000");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_calcul", "#66000000");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_flash", "#e50000");
        }
        // Theme 1 first snapshots the current palette into themeColors and then overwrites it.
        // Themes 2 to 6 skip both branches and only get the two theme-number keys.
        if (activity.selectedTheme == 1) {
            ArrayList<String> themeColors = activity.themeColors;
            // Clearing first keeps the snapshot at exactly thirteen entries. Without it, choosing
            // theme 1 twice would leave twenty-six entries.
            themeColors.clear();
            // Remember the current colors before they are overwritten
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            Prefs.preferences.edit();
            // The snapshot order sets each colour's index in themeColors: calendar is 0, airplane
            // 1, and so on down to flash at 12. color_text_calender_top and
            // color_text_calender_bottom are not copied. getString returns the given default when
            // a key has never been stored.
            themeColors.add(Prefs.preferences.getString("color_canlender", "#b300e0"));
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            Prefs.preferences.edit();
            themeColors.add(Prefs.preferences.getString("color_airplane", "#b300e0"));
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            Prefs.preferences.edit();
            themeColors.add(Prefs.preferences.getString("color_mobile", "#69ea00"));
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            Prefs.preferences.edit();
            themeColors.add(Prefs.preferences.getString("color_wifi", "#44b9e8"));
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            Prefs.preferences.edit();
            themeColors.add(Prefs.preferences.getString("color_bluetooth", "#460cd3"));
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            Prefs.preferences.edit();
            themeColors.add(Prefs.preferences.getString("color_rotate", "#edc700"));
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            Prefs.preferences.edit();
            themeColors.add(Prefs.preferences.getString("color_setting", "#e50000"));
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            Prefs.preferences.edit();
            themeColors.add(Prefs.preferences.getString("color_brightness", "#69ea00"));
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            Prefs.preferences.edit();
            themeColors.add(Prefs.preferences.getString("color_sound", "#44b9e8"));
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            Prefs.preferences.edit();
            themeColors.add(Prefs.preferences.getString("color_clock", "#66000000"));
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            Prefs.preferences.edit();
            themeColors.add(Prefs.preferences.getString("color_camera", "#66000000"));
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            Prefs.preferences.edit();
            themeColors.add(Prefs.preferences.getString("color_calcul", "#66000000"));
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            Prefs.preferences.edit();
            themeColors.add(Prefs.preferences.getString("color_flash", "#e50000"));
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            // After the snapshot the same fifteen keys that theme 0 sets are overwritten with
            // theme 1's values. The snapshot must come first, or it would capture theme 1's own
            // colours instead of the previous ones.
            s0_2.c(Prefs.preferences, "color_canlender", "#88ffffff");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_text_calender_top", "#ffffff");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_text_calender_bottom", "#ffffff");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_airplane", "#edc700");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_mobile", "#65c466");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_wifi", "#3478f5");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_bluetooth", "#3478f5");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_rotate", "#ffffff");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            // Here color_setting takes the semi-transparent value, unlike theme 0, where it is
            // "#e50000".
            s0_2.c(Prefs.preferences, "color_setting", "#66000000");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_brightness", "#ffffff");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_sound", "#ffffff");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_clock", "#66000000");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_camera", "#66000000");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_calcul", "#66000000");
            if (Prefs.preferences == null) {
                Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            s0_2.c(Prefs.preferences, "color_flash", "#ffffff");
        }
        // This runs for every theme number. For example, tapping the fourth cell gives
        // selectedTheme 3, so both mode_theme and index_theme_screen_record become 3 and no colour
        // key changes.
        int indexTheme = activity.selectedTheme;
        if (Prefs.preferences == null) {
            Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor indexEditor = Prefs.preferences.edit();
        // This key holds the same number as mode_theme, under a separate name.
        indexEditor.putInt("index_theme_screen_record", indexTheme);
        indexEditor.apply();
    }
}
