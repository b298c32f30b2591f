/*
 * Drives the position screen under Robolectric and checks three things: its cards and three
 * sliders write to the screen_record preferences, stored values come back as slider positions and
 * a card colour, and the system-change dialog flag is used only once. Width and alpha turn
 * progress into a fraction by dividing by 100. Height turns progress into a percentage of the 144
 * px range. Both tests start from a cleared Prefs cache so the activity reads this test's
 * preferences.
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
import android.widget.SeekBar;

import androidx.cardview.widget.CardView;

import app.dialog.Prefs;
import app.dialog.SystemChangeDialog;

import com.calrinia.swip_to_back.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import v5.g_2;

/** Screen 1080 x 2400 px: the height slider's range is 6% of 2400, 144 px. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h2400dp-mdpi")
public class PositionActivityTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Prefs.preferences is a static, so it is cleared here to stop the activity reusing a
        // preferences object left by an earlier test.
        Prefs.preferences = null;
        // This is the same store the activity writes to; the tests seed it and read it directly.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("screen_record", Context.MODE_PRIVATE);
    }

    @Test
    public void cardsAndSlidersStoreTheirValues() {
        PositionActivity activity = Robolectric.buildActivity(PositionActivity.class).setup().get();
        // Runs work posted to the main looper during setup, such as the ad request that the
        // asserts further down depend on.
        shadowOf(Looper.getMainLooper()).idle();

        // The key keeps only the last card clicked, so it reads left and then right.
        activity.findViewById(R.id.card_left).performClick();
        assertEquals("left", prefs.getString("change_postion", null));
        activity.findViewById(R.id.card_right).performClick();
        assertEquals("right", prefs.getString("change_postion", null));

        SeekBar width = activity.findViewById(R.id.seebar_width);
        SeekBar height = activity.findViewById(R.id.seebar_height);
        SeekBar alpha = activity.findViewById(R.id.seebar_alpha);
        // Defaults: width 0.5, height the full 144 px, alpha 0.04.
        assertEquals(50, width.getProgress());
        assertEquals(100, height.getProgress());
        assertEquals(4, alpha.getProgress());

        // Height progress 50 is half of 144 px, so 72 is stored as an int; width 37 and alpha 25
        // are stored as 0.37 and 0.25.
        width.setProgress(37);
        height.setProgress(50);
        alpha.setProgress(25);
        assertEquals(0.37f, prefs.getFloat("width_size_top", 0), 1e-6);
        assertEquals(72, prefs.getInt("height_size_top", 0));
        assertEquals(0.25f, prefs.getFloat("alpha_size_top", 0), 1e-6);

        // The banner view sits in the ad card and is requested on the first layout pass.
        CardView ad = activity.findViewById(R.id.layout_ad2);
        // The ad card's first child must be a g_2, and after the request it holds exactly one
        // child.
        assertTrue(ad.getChildAt(0) instanceof g_2);
        assertTrue(activity.adRequested);
        assertEquals(1, ((g_2) ad.getChildAt(0)).getChildCount());

        // btn_back only finishes the activity, so isFinishing is already true right after the
        // click.
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedValuesAreShownAndTheFlagDialogShowsOnce() {
        // These values are seeded before the activity is built so its startup reads them; apply
        // updates the in-memory values at once.
        prefs.edit().putFloat("width_size_top", 0.3f).putInt("height_size_top", 36)
                .putFloat("alpha_size_top", 0.6f).putString("color_top", "#123456")
                .putBoolean("flag_change_system_permission", true).apply();

        ActivityController<PositionActivity> controller =
                Robolectric.buildActivity(PositionActivity.class).setup();
        PositionActivity activity = controller.get();

        assertEquals(30, ((SeekBar) activity.findViewById(R.id.seebar_width)).getProgress());
        // 36 px of the 144 px range is 25 percent, hence progress 25; width 0.3 and alpha 0.6
        // become 30 and 60.
        assertEquals(25, ((SeekBar) activity.findViewById(R.id.seebar_height)).getProgress());
        assertEquals(60, ((SeekBar) activity.findViewById(R.id.seebar_alpha)).getProgress());
        GradientDrawable card = (GradientDrawable) activity.findViewById(R.id.cardColor).getBackground();
        // The colour string is parsed into the card's GradientDrawable fill and read back through
        // its default colour.
        assertEquals(Color.parseColor("#123456"), card.getColor().getDefaultColor());

        // A true flag_change_system_permission shows SystemChangeDialog at start, and the flag is
        // written back as false.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SystemChangeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(prefs.getBoolean("flag_change_system_permission", true));

        ShadowDialog.getLatestDialog().dismiss();
        // Clearing the shadow's dialog record means any dialog seen after pause and resume would
        // be new; the consumed flag keeps one from appearing.
        ShadowDialog.reset();
        controller.pause().resume();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
