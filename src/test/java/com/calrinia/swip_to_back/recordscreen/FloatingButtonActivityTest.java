/*
 * Drives both side settings screens under Robolectric, each started with empty storage, and checks
 * what their controls write to the static Prefs.preferences. Keys are built from the side word in
 * SCREENS, so both activities must keep the same view ids and key scheme. The colour card's picked
 * colour is stored as a hex string under one key that both sides share, and it is painted on the
 * card. Back waits for a loaded interstitial to be dismissed before finishing, and the ad card
 * receives a TemplateView.
 */
package com.calrinia.swip_to_back.recordscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.calrinia.swip_to_back.R;
import com.google.android.ads.nativetemplates.TemplateView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.dialog.Prefs;

/** Both settings screens: FloatingButtonActivity (left side) and FloatingButtonActivity2 (right). */
@RunWith(RobolectricTestRunner.class)
public class FloatingButtonActivityTest {
    /**
     * Each row holds the activity class, the side word used inside its keys (for example
     * "left_action" or "size_left_height"), and the spinner position expected when nothing is
     * stored.
     */
    private static final Object[][] SCREENS = {
            {FloatingButtonActivity.class, "left", 1}, {FloatingButtonActivity2.class, "right", 2}};

    @Before
    public void resetPrefs() {
        // The field is static, so a value left by an earlier test would otherwise be reused
        // instead of being bound again.
        Prefs.preferences = null;
    }

    /** Starts a screen with nothing stored. */
    private static Activity start(Object screen) {
        Prefs.preferences = null;
        // commit() writes synchronously, so the activity built next reads an empty file. Without
        // this, the right screen's colour check would start with the colour the left pass stored
        // under the shared "color_liqid" key, not black.
        RuntimeEnvironment.getApplication().getSharedPreferences("screen_record", 0).edit().clear().commit();
        return Robolectric.buildActivity((Class<? extends Activity>) screen).setup().get();
    }

    @Test
    public void controlsStoreTheirSidesSettings() {
        for (Object[] screen : SCREENS) {
            Activity activity = start(screen[0]);
            String side = (String) screen[1];
            Spinner spinner = activity.findViewById(R.id.spinner);
            assertEquals(screen[2], spinner.getSelectedItemPosition()); // back / recents
            // Position 6 is simply a non-default choice. The idle lets any posted selection
            // callback run before the stored value is read.
            spinner.setSelection(6);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(6, Prefs.preferences.getInt(side + "_action", -1));

            ((SeekBar) activity.findViewById(R.id.seebar_size_button)).setProgress(30);
            ((SeekBar) activity.findViewById(R.id.seebar_radius)).setProgress(70);
            // SeekBar.setProgress calls its listener at once, so no idle is needed here. The
            // radius bar's value is kept under the "_width" key.
            assertEquals(30, Prefs.preferences.getInt("size_" + side + "_height", -1));
            assertEquals(70, Prefs.preferences.getInt("size_" + side + "_width", -1));

            activity.findViewById(R.id.switch_left_liqid).performClick();
            // The default of true makes a missing key fail, so this passes only if the click
            // actually wrote false.
            assertFalse(Prefs.preferences.getBoolean("show_liqid_" + side, true));

            // A new process whose first opener is another part reads the same file.
            Prefs.preferences = null;
            // Constructing Prefs with any context fills the static field again, so finding 30
            // shows the value was persisted, not only held in the dropped instance.
            new Prefs(activity);
            assertEquals(30, Prefs.preferences.getInt("size_" + side + "_height", -1));
        }
    }

    @Test
    public void colourCardStoresAndShowsPickedColour() {
        for (Object[] screen : SCREENS) {
            Activity activity = start(screen[0]);
            View card = activity.findViewById(R.id.cardPickColor);
            // cardColour reads the colour from the card's background, which is black when nothing
            // is stored.
            assertEquals(Color.BLACK, cardColour(card));
            card.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            // Idling lets the shown dialog lay out, so the picker has a width and height for the
            // touch coordinates below.
            shadowOf(Looper.getMainLooper()).idle();
            // Touches the picker's colour field a quarter across, on the pure hue (yellow-green).
            View field = findPicker(dialog.getWindow().getDecorView());
            float x = field.getWidth() * 0.25f, y = field.getHeight() * 0.5f;
            field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            // Only the positive button stores the colour and applies it to the card. The idle runs
            // anything the click posted.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            String stored = Prefs.preferences.getString("color_liqid", null);
            // The string is "#" followed by eight upper-case hex digits, alpha first, as
            // Color.parseColor reads them.
            assertTrue(stored, stored.matches("#[0-9A-F]{8}"));
            assertTrue(Color.parseColor(stored) != Color.WHITE);
            assertEquals(Color.parseColor(stored), cardColour(card));
        }
    }

    /**
     * Depth-first search of the dialog's view tree for the first ColorPickerView, returning null
     * when there is none.
     */
    private static View findPicker(View view) {
        if (view instanceof com.skydoves.colorpickerview.ColorPickerView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * This works only while the card's background is a GradientDrawable with a solid colour.
     * getColor() returns its ColorStateList, and getDefaultColor() is the colour used when no
     * state applies.
     */
    private static int cardColour(View card) {
        return ((GradientDrawable) card.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void backClosesAfterInterstitialWhenOneIsLoaded() throws Exception {
        for (Object[] screen : SCREENS) {
            // setup() idles the looper, so the stand-in interstitial has loaded.
            Activity activity = start(screen[0]);
            activity.findViewById(R.id.btn_back).performClick();
            // With an ad loaded, the click shows it instead of finishing the activity.
            assertFalse(activity.isFinishing());
            shadowOf(Looper.getMainLooper()).idle(); // the ad is dismissed
            assertTrue(activity.isFinishing());

            // No ad loaded (as after a failed load): back closes at once.
            activity = start(screen[0]);
            // getField finds only public fields, so this relies on both screens declaring
            // interstitialAd as public.
            activity.getClass().getField("interstitialAd").set(activity, null);
            activity.findViewById(R.id.btn_back).performClick();
            // The activity finishes here without any idle.
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void adCardGetsNativeAd() {
        for (Object[] screen : SCREENS) {
            Activity activity = start(screen[0]);
            // The native ad arrives through posted work, so the TemplateView is only present after
            // this extra idle. Exactly one child shows it was added once.
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup card = activity.findViewById(R.id.layout_ad);
            assertEquals(1, card.getChildCount());
            assertTrue(card.getChildAt(0) instanceof TemplateView);
        }
    }
}
