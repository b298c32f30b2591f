/*
 * Checks the main menu's controls under Robolectric. These are the top switch that depends on the
 * app's accessibility service, the two swipe switches, the rows that open the side settings
 * screens and the store page, and the ad card. The service counts as on when the
 * ENABLED_ACCESSIBILITY_SERVICES secure setting names it, which enableService writes. When the
 * service is off, the switch goes through a ServiceDialog and a result from the accessibility
 * settings screen. Each test builds a fresh activity after dropping the static Prefs.preferences,
 * then reads and writes that field directly, so creating the activity must fill it again.
 */
package com.calrinia.swip_to_back.recordscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.Switch;

import com.calrinia.swip_to_back.R;
import com.calrinia.swip_to_back.ServiceLeftAreaTouch;
import com.google.android.ads.nativetemplates.TemplateView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResolveInfo;

import app.dialog.Prefs;
import app.dialog.ServiceDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {
    private MainMenuActivity activity;

    @Before
    public void setUp() {
        // The field is static, so it is dropped here and the activity binds it to this test's
        // application.
        Prefs.preferences = null;
        activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    private void enableService() {
        // The setting uses the "package/class" component form, with ServiceLeftAreaTouch's full
        // class name after the slash.
        Settings.Secure.putString(activity.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                activity.getPackageName() + "/" + ServiceLeftAreaTouch.class.getName());
    }

    @Test
    public void showSwitchWithServiceOffAsksForItAndDeclineTurnsItOff() {
        assertFalse(activity.showButtonSwitch.isChecked());
        activity.showButtonSwitch.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ServiceDialog && dialog.isShowing());
        // With the service off, the click only asks; nothing is stored under "show_top" yet.
        assertFalse(Prefs.preferences.contains("show_top"));

        dialog.findViewById(R.id.dialog_cancel_button).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling closes the dialog, turns the switch back off and starts no settings screen.
        assertFalse(activity.showButtonSwitch.isChecked());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void acceptOpensAccessibilitySettingsAndResultSetsSwitch() {
        // Storing false first proves that the later true comes from the result handling, not from
        // an earlier value.
        Prefs.preferences.edit().putBoolean("show_top", false).apply();
        activity.showButtonSwitch.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_ok_button).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started.intent.getAction());
        // The request code travels with this started intent. receiveResult looks it up and hands
        // it to onActivityResult.
        assertEquals(12345612, started.requestCode);

        enableService();
        // The result code is 0 (RESULT_CANCELED) with no data, yet the switch turns on, so the
        // service setting decides the outcome, not the result code.
        shadowOf(activity).receiveResult(started.intent, 0, null);
        assertTrue(activity.showButtonSwitch.isChecked());
        assertTrue(Prefs.preferences.getBoolean("show_top", false));
        // With the service on, the switch only stores its state.
        activity.showButtonSwitch.performClick();
        assertFalse(Prefs.preferences.getBoolean("show_top", true));
        // The latest dialog is still the earlier one, so no new ServiceDialog was opened.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void swipeSwitchesStoreOneOrZero() {
        Switch left = activity.findViewById(R.id.switch_left_swipe);
        Switch right = activity.findViewById(R.id.switch_right_swipe);
        // Both swipe switches start on. Each click flips one and stores 1 for on or 0 for off, and
        // the default of -1 makes a missing key fail.
        assertTrue(left.isChecked() && right.isChecked());
        left.performClick();
        right.performClick();
        assertEquals(0, Prefs.preferences.getInt("left_swipe", -1));
        assertEquals(0, Prefs.preferences.getInt("right_swipe", -1));
        left.performClick();
        assertEquals(1, Prefs.preferences.getInt("left_swipe", -1));
    }

    @Test
    public void rowsOpenSettingsScreensAndStorePage() {
        activity.findViewById(R.id.layout_left_setting).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // right row's start.
        assertEquals(FloatingButtonActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.layout_right_setting).performClick();
        assertEquals(FloatingButtonActivity2.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // No store app installed: nothing is started.
        activity.findViewById(R.id.layout_rate).performClick();
        // Robolectric records started activities even when nothing resolves them, so an empty
        // result shows the activity checks for a handler before starting the store page.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Intent store = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        // The handler is registered for exactly the Play Store URL of this package, so the next
        // click can start only that address.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(store,
                ShadowResolveInfo.newResolveInfo("Store", "com.android.vending", "Store"));
        activity.findViewById(R.id.layout_rate).performClick();
        assertEquals(store.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void adCardGetsNativeAd() {
        ViewGroup card = activity.findViewById(R.id.layout_ad);
        // The card is fetched before idling; its single TemplateView child is added during the
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, card.getChildCount());
        assertTrue(card.getChildAt(0) instanceof TemplateView);
    }
}
