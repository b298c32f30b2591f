/*
 * Covers the theme grid: which cell is highlighted for the saved index, what a tap stores, the
 * extra colour keys that only themes 0 and 1 write, and how the menu's colour row follows the
 * saved theme. Each tap goes through a freshly built activity, so the tests rely on the shared
 * screen_record preferences and not on one activity's state. The highlight is read from each
 * cell's GradientDrawable colour: the selected cell is coloured and the others are 0.
 */
package app.bridetix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import app.dialog.Prefs;

import com.calrinia.swip_to_back.MenuActivity;
import com.calrinia.swip_to_back.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemePickerActivityTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Prefs.preferences = null;
        // MenuActivity.screenWidth is static too; resetting it keeps a value left by another test
        // from leaking into this one.
        MenuActivity.screenWidth = 0;
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("screen_record", Context.MODE_PRIVATE);
    }

    /**
     * Treats the child index as the adapter position, which holds only while all seven items are
     * laid out.
     */
    private static int cardColor(GridView grid, int position) {
        View card = grid.getChildAt(position).findViewById(R.id.layoutCardView);
        return ((GradientDrawable) card.getBackground()).getColor().getDefaultColor();
    }

    /**
     * Builds a new activity on every call and clicks one cell; callers use the returned activity
     * to inspect themeColors.
     */
    private static ThemePickerActivity tap(int position) {
        ThemePickerActivity activity = Robolectric.buildActivity(ThemePickerActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.simpleGridView);
        grid.performItemClick(grid.getChildAt(position), position, 0);
        return activity;
    }

    @Test
    public void gridHighlightsSavedThemeAndTapSavesIt() {
        prefs.edit().putInt("index_theme_screen_record", 2).apply();
        ThemePickerActivity activity = Robolectric.buildActivity(ThemePickerActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.simpleGridView);
        // All seven themes fit on screen, so every cell exists as a child.
        assertEquals(7, grid.getChildCount());
        assertEquals(Color.parseColor("#fb47dc"), cardColor(grid, 2));
        // An unselected cell's card colour is 0.
        assertEquals(0, cardColor(grid, 5));

        grid.performItemClick(grid.getChildAt(5), 5, 0);
        // Runs posted main-looper work before the stored values and the toast are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, prefs.getInt("index_theme_screen_record", -1));
        // index_theme_screen_record and mode_theme both take the tapped position.
        assertEquals(5, prefs.getInt("mode_theme", -1));
        assertEquals("Style was applied.", ShadowToast.getTextOfLatestToast());
        // Themes above 1 write only the index and mode.
        assertNull(prefs.getString("color_canlender", null));
        assertNull(prefs.getString("type_wallpaper", null));
        assertEquals(Color.parseColor("#fb47dc"), cardColor(grid, 5));
        assertEquals(0, cardColor(grid, 2));
    }

    @Test
    public void themesZeroAndOneWriteTheirColourSets() {
        // A stored wallpaper type and wifi colour show which keys theme 1 overwrites and which it
        // leaves alone.
        prefs.edit().putString("type_wallpaper", "gallery").putString("color_wifi", "#010203").apply();

        ThemePickerActivity one = tap(1);
        assertEquals(1, prefs.getInt("index_theme_screen_record", -1));
        assertEquals("#88ffffff", prefs.getString("color_canlender", null));
        assertEquals("#3478f5", prefs.getString("color_wifi", null));
        assertEquals("#ffffff", prefs.getString("color_flash", null));
        // Theme 1 keeps the stored type_wallpaper, unlike theme 0 below.
        assertEquals("gallery", prefs.getString("type_wallpaper", null));
        // The colours read before the overwrite, from calendar to flash.
        assertEquals(13, one.themeColors.size());
        // Keys that were never stored fall back to their defaults, while index 3 still holds the
        // seeded color_wifi value.
        assertEquals(Arrays.asList("#b300e0", "#b300e0", "#69ea00", "#010203"),
                one.themeColors.subList(0, 4));

        tap(0);
        assertEquals(0, prefs.getInt("index_theme_screen_record", -1));
        assertEquals(0, prefs.getInt("mode_theme", -1));
        assertEquals("#b300e0", prefs.getString("color_canlender", null));
        assertEquals("#44b9e8", prefs.getString("color_wifi", null));
        assertEquals("#e50000", prefs.getString("color_flash", null));
        // Theme 0 also resets type_wallpaper to wallpaper and sets mode_theme to 0.
        assertEquals("wallpaper", prefs.getString("type_wallpaper", null));
    }

    @Test
    public void menuColourRowFollowsSavedTheme() {
        // Theme 3 is saved before the menu starts, so the colour row begins disabled at half
        // alpha.
        prefs.edit().putInt("index_theme_screen_record", 3).apply();
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
        View colorRow = menu.get().findViewById(R.id.btn_color);
        assertFalse(colorRow.isEnabled());
        assertEquals(0.5f, colorRow.getAlpha(), 0);

        // The menu is paused while a separate theme activity stores 0; on resume it reads the
        // theme again and re-enables the row at full alpha.
        menu.pause();
        tap(0);
        menu.resume();
        assertTrue(colorRow.isEnabled());
        assertEquals(1f, colorRow.getAlpha(), 0);
    }
}
