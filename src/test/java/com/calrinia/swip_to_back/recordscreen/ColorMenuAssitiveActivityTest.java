/*
 * Opens the menu-appearance screen on a fixed 1080x2400 dp mdpi screen. It checks that the
 * transparency slider, the corner slider, four preset swatches and the custom-colour picker each
 * write to the screen_record preferences and repaint the preview card at once. At mdpi one dp
 * equals one pixel, so corner radii can be checked as exact numbers. The picker dialog starts
 * white and lists colours from RecentColorsStore. On OK it stores the chosen colour and puts it
 * first among the recent colours.
 */
package com.calrinia.swip_to_back.recordscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.Prefs;

import com.calrinia.swip_to_back.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import storage.RecentColorsStore;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h2400dp-mdpi")
public class ColorMenuAssitiveActivityTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Prefs.preferences = null;
        // The appearance settings are read back from the screen_record file, not through Prefs.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("screen_record", Context.MODE_PRIVATE);
    }

    private static GradientDrawable card(View view) {
        // The preview and picker swatch are expected to have a GradientDrawable background; any
        // other background makes this cast throw.
        return (GradientDrawable) view.getBackground();
    }

    @Test
    public void slidersAndSwatchesStoreAndPreview() {
        ColorMenuAssitiveActivity activity =
                Robolectric.buildActivity(ColorMenuAssitiveActivity.class).setup().get();
        View preview = activity.findViewById(R.id.previewCard);
        TextView radiusLabel = activity.findViewById(R.id.corner_radius_txt);
        // Defaults: opaque, radius 50 (8% of the width), black.
        assertEquals(1f, preview.getAlpha(), 0);
        // On this 1080-pixel-wide screen, radius 50 is drawn as 86 pixels and radius 100 as 172,
        // so doubling the progress doubles the corner radius.
        assertEquals(86f, card(preview).getCornerRadius(), 0);
        assertEquals("50%", radiusLabel.getText().toString());
        assertEquals(Color.BLACK, card(preview).getColor().getDefaultColor());

        ((SeekBar) activity.findViewById(R.id.seebar_size_button)).setProgress(40);
        assertEquals(40, prefs.getInt("transparent_menu_assitive", -1));
        // A progress of 40 out of 100 becomes an alpha of 0.4.
        assertEquals(0.4f, preview.getAlpha(), 1e-6);

        ((SeekBar) activity.findViewById(R.id.seebar_radius)).setProgress(100);
        assertEquals(100, prefs.getInt("radius_menu_asstive", -1));
        assertEquals("100%", radiusLabel.getText().toString());
        assertEquals(172f, card(preview).getCornerRadius(), 0);

        String[] swatches = {"#000000", "#132D5A", "#3A6C75", "#FF9C9C"};
        int[] ids = {R.id.style1, R.id.style2, R.id.style3, R.id.style4};
        // The loop clicks in reverse so that the first click, #FF9C9C, differs from the default
        // black; each stored value therefore comes from a click and not from the default.
        for (int i = ids.length - 1; i >= 0; i--) {
            activity.findViewById(ids[i]).performClick();
            assertEquals(swatches[i], prefs.getString("color_menu_assistive", null));
            assertEquals(Color.parseColor(swatches[i]), card(preview).getColor().getDefaultColor());
        }

        // The native ad arrives on the main looper and goes into the ad card.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup adCard = activity.findViewById(R.id.layout_ad);
        assertNotNull(adCard.getChildAt(0).findViewById(R.id.my_template));
    }

    @Test
    public void pickerStartsWhiteAndOkStoresTheColour() {
        // One recent colour is stored before the activity opens, so the second dialog lists both
        // it and the white picked first.
        new RecentColorsStore(RuntimeEnvironment.getApplication()).addColor("#00FF00");
        ColorMenuAssitiveActivity activity =
                Robolectric.buildActivity(ColorMenuAssitiveActivity.class).setup().get();
        View preview = activity.findViewById(R.id.previewCard);

        activity.findViewById(R.id.more_color_card).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View colorView = dialog.findViewById(R.id.colorView);
        assertEquals(Color.WHITE, card(colorView).getColor().getDefaultColor());

        // OK with the starting colour stores white.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only after the main looper runs does OK update the preferences and the preview, so the
        // checks come after the idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("#FFFFFF", prefs.getString("color_menu_assistive", null));
        assertEquals(Color.WHITE, card(preview).getColor().getDefaultColor());

        activity.findViewById(R.id.more_color_card).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView recent = dialog.findViewById(R.id.recentColorsRV);
        // The two entries are newest first: white from the first OK at position 0 and the
        // pre-stored green at position 1.
        assertEquals(2, recent.getChildCount());
        recent.getChildAt(1).performClick();
        assertEquals(Color.GREEN, card(dialog.findViewById(R.id.colorView)).getColor().getDefaultColor());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("#00FF00", prefs.getString("color_menu_assistive", null));
        assertEquals(Color.GREEN, card(preview).getColor().getDefaultColor());
        // Picking green again moves it to the front instead of adding a second copy, so the list
        // still holds two entries.
        assertEquals(Arrays.asList("#00FF00", "#FFFFFF"),
                new RecentColorsStore(activity).getRecentColors());
    }
}
