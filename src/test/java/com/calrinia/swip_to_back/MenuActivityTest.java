/*
 * Exercises the main menu. It covers the enable switch and its accessibility-service dialog, the
 * rows that open other screens and store pages, the background row's chain of media permission and
 * write-settings access, and the one-shot dialogs shown on resume. Service state comes from the
 * enabled-accessibility-services secure setting and write access from the WRITE_SETTINGS app op;
 * helpers set both. Dialogs are read as the latest shadow dialog after the main looper runs its
 * queued work, and their buttons are clicked by id. Request code 12343233 carries the media
 * permission request and its result throughout.
 */
package com.calrinia.swip_to_back;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.bridetix.ui.BackgroundActivity;
import app.bridetix.ui.PositionActivity;
import app.bridetix.ui.ThemePickerActivity;
import app.dialog.ConfirmDialog;
import app.dialog.Prefs;
import app.dialog.ServiceDialog;
import app.dialog.SystemChangeDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    /**
     * This is the media permission the menu requests; tests that need it grant it through the
     * shadow application.
     */
    private static final String MEDIA = "android.permission.READ_MEDIA_IMAGES";
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void reset() {
        Prefs.preferences = null;
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("screen_record", 0);
        // Every test starts without write-settings access.
        setCanWrite(false);
    }

    /**
     * Sets the WRITE_SETTINGS app op for this app's uid and package to allowed or errored.
     */
    private void setCanWrite(boolean allowed) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /**
     * Writes this app's ServiceLeftAreaTouch, as package/class, into the enabled accessibility
     * services setting, or empties that setting.
     */
    private void setService(boolean on) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                on ? app.getPackageName() + "/" + ServiceLeftAreaTouch.class.getName() : "");
    }

    /**
     * Builds the menu through resume and runs posted work, so dialogs and row states have settled.
     */
    private static MenuActivity start() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    /**
     * Returns the latest dialog only while it is still showing; if that dialog was dismissed the
     * result is null, even when an older dialog is still open.
     */
    private static Dialog shown() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Clicks a dialog button by id, then runs whatever the click posts.
     */
    private static void press(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchingOnLeadsThroughTheServiceDialogAndBack() {
        MenuActivity menu = start();
        ShadowActivity shadow = shadowOf(menu);
        assertFalse(menu.enableSwitch.isChecked());
        assertFalse(menu.positionLayout.isEnabled()); // greyed out while the service is off

        menu.enableSwitch.performClick();
        Dialog service = shown();
        assertTrue(service instanceof ServiceDialog);
        // Nothing is stored while the dialog is open.
        assertFalse(prefs.contains("show_top"));
        press(service, R.id.dialog_ok_button);
        assertFalse(service.isShowing());
        // OK sends the user to accessibility settings and waits for a result.
        Intent settings = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, settings.getAction());

        // Back with the service on: switch on, stored, rows usable, and the media dialog follows.
        setService(true);
        // The result code is CANCELED, yet the switch turns on, because the menu goes by the
        // secure setting and not by the code.
        shadow.receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(menu.enableSwitch.isChecked());
        assertTrue(prefs.getBoolean("show_top", false));
        assertTrue(menu.positionLayout.isEnabled());
        Dialog storage = shown();
        // With the service on, the storage ConfirmDialog follows; its OK asks for MEDIA under
        // request code 12343233.
        assertTrue(storage instanceof ConfirmDialog);
        press(storage, R.id.dialog_ok_button);
        assertEquals(12343233, shadow.getLastRequestedPermission().requestCode);
        assertEquals(MEDIA, shadow.getLastRequestedPermission().requestedPermissions[0]);

        // Back with the service off: switch off and rows greyed out.
        setService(false);
        // A result for request code 12345612 while the service is off turns the switch back off
        // and disables the dependent rows.
        menu.onActivityResult(12345612, Activity.RESULT_OK, null);
        assertFalse(menu.enableSwitch.isChecked());
        assertFalse(menu.positionLayout.isEnabled());
        // Disabled rows are drawn at half alpha.
        assertEquals(0.5f, menu.customBackground.getAlpha(), 0f);
        assertFalse(menu.vibrationSwitch.isEnabled());
    }

    @Test
    public void enableSwitchDeclineAndServiceOnPaths() {
        // show_top is stored as true while the service is off, and the switch click still leads to
        // ServiceDialog.
        prefs.edit().putBoolean("show_top", true).commit();
        MenuActivity menu = start();
        menu.enableSwitch.performClick();
        ServiceDialog service = (ServiceDialog) shown();
        // Cancel writes show_top false, leaves the switch off and starts no activity.
        press(service, R.id.dialog_cancel_button);
        assertFalse(service.isShowing());
        assertFalse(menu.enableSwitch.isChecked());
        assertFalse(prefs.getBoolean("show_top", true));
        assertFalse(menu.positionLayout.isEnabled());
        assertNull(shadowOf(menu).getNextStartedActivityForResult());

        // With the service on the switch shows show_top; off and on store it, no dialog.
        setService(true);
        prefs.edit().putBoolean("show_top", true).commit();
        // The static is cleared again before the new menu is built, as in reset.
        Prefs.preferences = null;
        menu = start();
        // With the service on, the switch shows the stored show_top.
        assertTrue(menu.enableSwitch.isChecked());
        // openButton toggles show_top directly, with no dialog.
        menu.openButton.performClick();
        assertFalse(menu.enableSwitch.isChecked());
        assertFalse(prefs.getBoolean("show_top", true));
        // A fresh menu reads the stored false.
        assertFalse(start().enableSwitch.isChecked());
        menu.openButton.performClick();
        assertTrue(prefs.getBoolean("show_top", false));
        assertTrue(menu.positionLayout.isEnabled());
        // Neither toggle shows a dialog while the service is on.
        assertNull(shown());
    }

    @Test
    public void rowsOpenTheirScreensAndPages() {
        MenuActivity menu = start();
        ShadowActivity shadow = shadowOf(menu);
        // Each row starts its screen as a plain activity, read in order from the shadow's list of
        // started activities.
        menu.positionLayout.performClick();
        assertEquals(PositionActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.btn_theme).performClick();
        assertEquals(ThemePickerActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // A real tap (down, up) on the rate row: its touch listener must let the click through.
        View rate = menu.findViewById(R.id.bt_rate);
        // Down and up land on the same point ten milliseconds apart, so the view sees a single
        // tap.
        rate.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        rate.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent is a view intent for the store's details page of this package.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        menu.findViewById(R.id.bt_more_app).performClick();
        Intent more = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // Only the developer-page prefix is checked, not the developer id.
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));

        // Vibration starts off; one switch click stores vibration as true, and
        // Prefs.isVibrateEnabled then reports it.
        assertFalse(Prefs.isVibrateEnabled(app));
        menu.vibrationSwitch.performClick();
        assertTrue(prefs.getBoolean("vibration", false));
        assertTrue(Prefs.isVibrateEnabled(app));
    }

    @Test
    public void backgroundRowAsksMediaThenWriteSettingsThenOpens() {
        MenuActivity menu = start();
        ShadowActivity shadow = shadowOf(menu);
        // No media access: the storage dialog; a denial or empty answer does nothing.
        menu.customBackground.performClick();
        press(shown(), R.id.dialog_ok_button);
        assertEquals(MEDIA, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // Clears the started activities so the later null checks see only what the results below
        // start.
        shadow.clearNextStartedActivities();
        // Empty arrays and a -1 (PERMISSION_DENIED) result both leave no dialog and no
        // update_wallpaper key.
        menu.onRequestPermissionsResult(12343233, new String[0], new int[0]);
        menu.onRequestPermissionsResult(12343233, new String[] {MEDIA}, new int[] {-1});
        assertNull(shown());
        assertFalse(prefs.contains("update_wallpaper"));

        // Granted without write access: toggles update_wallpaper, then the write-settings dialog.
        shadowOf(app).grantPermissions(MEDIA);
        // 0 is PERMISSION_GRANTED. The grant flips update_wallpaper from absent to true, then
        // shows SystemChangeDialog because write access is still off.
        menu.onRequestPermissionsResult(12343233, new String[] {MEDIA}, new int[] {0});
        assertTrue(prefs.getBoolean("update_wallpaper", false));
        Dialog system = shown();
        assertTrue(system instanceof SystemChangeDialog);
        press(system, R.id.dialog_cancel_button);
        // Cancel starts no activity.
        assertNull(shadow.getNextStartedActivityForResult());
        menu.customBackground.performClick();
        // A second row click offers the write-settings step; its OK opens
        // ACTION_MANAGE_WRITE_SETTINGS for this package.
        press(shown(), R.id.dialog_ok_button);
        Intent write = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, write.getAction());
        assertEquals("package:" + app.getPackageName(), write.getDataString());

        // Both held: the row and a later grant open BackgroundActivity.
        setCanWrite(true);
        // With both accesses held, the row opens BackgroundActivity directly.
        menu.customBackground.performClick();
        assertEquals(BackgroundActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        menu.onRequestPermissionsResult(12343233, new String[] {MEDIA}, new int[] {0});
        // Another grant flips update_wallpaper back to false and opens BackgroundActivity as well,
        // so the key toggles on every grant in this mode.
        assertFalse(prefs.getBoolean("update_wallpaper", true));
        assertEquals(BackgroundActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resumeShowsEachOneShotFlagOnce() {
        // Both one-shot flags and theme 2 are stored before the first resume.
        prefs.edit().putBoolean("flag_change_system_permission", true)
                .putBoolean("flag_change_wallaper_song_permission", true)
                .putInt("index_theme_screen_record", 2).commit();
        ActivityController<MenuActivity> controller =
                Robolectric.buildActivity(MenuActivity.class).setup();
        MenuActivity menu = controller.get();
        // The two flags bring two dialogs in this order, system change first and then the media
        // ConfirmDialog, and permissionMode is 2 afterwards.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof SystemChangeDialog);
        assertTrue(ShadowDialog.getShownDialogs().get(1) instanceof ConfirmDialog);
        assertEquals(2, menu.permissionMode);
        assertFalse(prefs.getBoolean("flag_change_system_permission", true));
        assertFalse(prefs.getBoolean("flag_change_wallaper_song_permission", true));
        // A theme other than 0 keeps the colour row off.
        assertFalse(menu.colorLayout.isEnabled());

        // Mode 2: a grant skips the wallpaper toggle and BackgroundActivity.
        shadowOf(app).grantPermissions(MEDIA);
        setCanWrite(true);
        // In mode 2 a grant neither toggles update_wallpaper nor starts BackgroundActivity, and
        // the mode drops back to 1.
        menu.onRequestPermissionsResult(12343233, new String[] {MEDIA}, new int[] {0});
        assertFalse(prefs.contains("update_wallpaper"));
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals(1, menu.permissionMode);

        // Resuming again adds no dialogs, because both flags were written false, and the mode
        // stays 1.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals(1, menu.permissionMode);
    }
}
