/*
 * Reads and writes app settings in one private shared preferences file named screen_record, held
 * in a static field. The constructor and every static method open that file lazily from the
 * context passed while the field is still null, so the first caller's context opens it and later
 * contexts are ignored. Getters return fixed defaults for keys never written. Setters use apply,
 * which updates the in-memory values at once and writes to disk in the background.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.s0_2;

import com.calrinia.swip_to_back.ServiceLeftAreaTouch;
import com.calrinia.swip_to_back.recordscreen.ColorMenuAssitiveActivity;
import com.calrinia.swip_to_back.recordscreen.CustomSettingActivity;
import com.calrinia.swip_to_back.recordscreen.MainMenuActivity;

public final class Prefs {
    /**
     * One instance is shared by every method. Every opener uses the same file, "screen_record", so
     * whichever runs first, all reads and writes go to it.
     */
    public static SharedPreferences preferences = null;

    @SuppressLint("SuspiciousIndentation")
    public Prefs(Context activity) {
        // Checked so that an already open instance is not replaced.
        if (preferences == null) {
            preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
    }

    /**
     * Hands the shared preferences, the key type_wallpaper and the value to s0_2.c.
     */
    public static void saveWallpaperType(Context context, String type)
    {
        if (preferences == null) {
            preferences = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        s0_2.c(preferences, "type_wallpaper", type);
    }
    /**
     * Same pattern with the key color_menu_assistive; the parameter type limits callers to that
     * activity.
     */
    public static void saveColorMenuAssistive(ColorMenuAssitiveActivity context, String type)
    {
        if (preferences == null) {
            preferences = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        s0_2.c(preferences, "color_menu_assistive", type);
    }
    /**
     * Returns false when the flag was never written; clearPermissionFlag writes false, and no
     * method here writes true.
     */
    public static boolean isSystemPermissionChanged(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        return preferences.getBoolean("flag_change_system_permission",false);
    }
    /**
     * Writes hd_record; the activity parameter only serves to open the file when the field is
     * still unset.
     */
    public static void setHdRecord(CustomSettingActivity context, boolean isHd) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("hd_record", isHd);
        editor.apply();
    }
    public static void setShowTop(Context context, boolean isShowTop) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("show_top", isShowTop);
        editor.apply();
    }
    public static boolean isSoundEnabled(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        // Sound is on until it is explicitly turned off.
        return preferences.getBoolean("sound", true);
    }

    public static boolean isVibrateEnabled(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        // Read from the key MenuActivity's vibration switch writes, with the switch's default off.
        return preferences.getBoolean("vibration", false);
    }

    /**
     * Left and right edge sizes share the defaults 50 for width and 80 for height, so until values
     * are stored both edges get the same area.
     */
    public static int getLeftWidth(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        return preferences.getInt("size_left_width", 50);
    }

    public static int getLeftHeight(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        return preferences.getInt("size_left_height", 80);
    }

    public static int getRightWidth(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        return preferences.getInt("size_right_width", 50);
    }

    public static int getRightHeight(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        return preferences.getInt("size_right_height", 80);
    }

    /**
     * Returns 0 when index_theme_screen_record was never stored.
     */
    public static int getThemeIndex(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = preferences.edit();
        int indexTheme = preferences.getInt("index_theme_screen_record", 0);
        return indexTheme;
    }
    /**
     * Resets the flag read by isSystemPermissionChanged, so that method returns false until
     * something writes true.
     */
    public static void clearPermissionFlag(Context context){
        if (preferences == null) {
            preferences = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("flag_change_system_permission",false);
        editor.apply();
    }
    public static void loadRadiusButton(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = preferences.edit();
        int radius = preferences.getInt("radius_button_asstive", 50);
    }

    public static void loadButtonSize(ServiceLeftAreaTouch context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = preferences.edit();
        int size = preferences.getInt("size_button_assitive", 50);
    }

    /**
     * Returns the stored color string, or "#000000" if none; the value is returned as text and is
     * not parsed here.
     */
    public static String getLiquidColor(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        return preferences.getString("color_liqid", "#000000");
    }

    /**
     * Stores the left swipe value as an int under left_swipe; the parameter type limits callers to
     * MainMenuActivity.
     */
    public static void setLeftSwipe(MainMenuActivity context, int leftSwipe) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("left_swipe", leftSwipe);
        editor.apply();
    }

    /**
     * Mirror of setLeftSwipe for the key right_swipe.
     */
    public static void setRightSwipe(MainMenuActivity context, int rightSwipe) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("right_swipe", rightSwipe);
        editor.apply();
    }
}
