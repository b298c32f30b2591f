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
     * One instance is shared by every method. Whichever file opens it first, "screen_record" or
     * "swipe_to_back", is used for all later reads and writes.
     */
    public static SharedPreferences prefs = null;

    @SuppressLint("SuspiciousIndentation")
    public Prefs(Context activity) {
        // The constructor only fills the shared field, and only when it is still unset.
        if (prefs == null) {
            prefs = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
    }

    public static void saveWallpaperType(Context context, String type)
    {
        if (prefs == null) {
            prefs = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        s0_2.c(prefs, "type_wallpaper", type);
    }
    public static void saveColorMenuAssistive(ColorMenuAssitiveActivity context, String type)
    {
        if (prefs == null) {
            prefs = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        s0_2.c(prefs, "color_menu_assistive", type);
    }
    public static boolean isSystemPermissionChanged(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        // Returns false when the flag has never been written.
        return prefs.getBoolean("flag_change_system_permission",false);
    }
    public static void setHdRecord(CustomSettingActivity context, boolean isHd) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("hd_record", isHd);
        // apply updates memory right away and writes to disk in the background.
        editor.apply();
    }
    public static void setShowTop(Context context, boolean isShowTop) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("show_top", isShowTop);
        editor.apply();
    }
    public static boolean isSoundEnabled(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("swipe_to_back", Context.MODE_PRIVATE);
        }
        // Sound and vibration are on until they are explicitly turned off.
        return prefs.getBoolean("sound", true);
    }

    public static boolean isVibrateEnabled(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("swipe_to_back", Context.MODE_PRIVATE);
        }
        return prefs.getBoolean("vibrate", true);
    }

    public static int getLeftWidth(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("swipe_to_back", Context.MODE_PRIVATE);
        }
        // With no saved value, the left and right areas are 50 wide and 80 high.
        return prefs.getInt("size_left_width", 50);
    }

    public static int getLeftHeight(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("swipe_to_back", Context.MODE_PRIVATE);
        }
        return prefs.getInt("size_left_height", 80);
    }

    public static int getRightWidth(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("swipe_to_back", Context.MODE_PRIVATE);
        }
        return prefs.getInt("size_right_width", 50);
    }

    public static int getRightHeight(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("swipe_to_back", Context.MODE_PRIVATE);
        }
        return prefs.getInt("size_right_height", 80);
    }

    public static int getThemeIndex(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = prefs.edit();
        // With no saved value, theme index 0 is returned.
        int indexTheme = prefs.getInt("index_theme_screen_record", 0);
        return indexTheme;
    }
    public static void clearPermissionFlag(Context context){
        if (prefs == null) {
            prefs = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = prefs.edit();
        // Writes false explicitly, so later reads return false just as when the key is missing.
        editor.putBoolean("flag_change_system_permission",false);
        editor.apply();
    }
    public static void loadRadiusButton(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = prefs.edit();
        int radius = prefs.getInt("radius_button_asstive", 50);
    }

    public static void loadButtonSize(ServiceLeftAreaTouch context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = prefs.edit();
        int size = prefs.getInt("size_button_assitive", 50);
    }

    public static String getLiquidColor(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("swipe_to_back", Context.MODE_PRIVATE);
        }
        // With no saved value, the colour string "#000000" is returned.
        return prefs.getString("color_liqid", "#000000");
    }

    public static void setLeftSwipe(MainMenuActivity context, int leftSwipe) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("swipe_to_back", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = prefs.edit();
        // Saved as an int under "left_swipe". The right side uses "right_swipe" in the same file.
        editor.putInt("left_swipe", leftSwipe);
        editor.apply();
    }

    public static void setRightSwipe(MainMenuActivity context, int rightSwipe) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("swipe_to_back", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("right_swipe", rightSwipe);
        editor.apply();
    }
}
