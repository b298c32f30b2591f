/*
 * Robolectric tests of MainActivity's three setup cards: storage, write settings and
 * accessibility. The next card still missing its access is highlighted and clickable, finished
 * cards turn grey and lose their listener, and the start card turns green and opens MenuActivity
 * once all three are held. Each access is faked at the system level, through granted permissions,
 * the WRITE_SETTINGS app op and the enabled-services setting. The activity's result callbacks are
 * then called or delivered directly, so the tests show it reads the state back rather than
 * trusting result codes.
 */
package app.bridetix.ui;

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
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.calrinia.swip_to_back.MenuActivity;
import com.calrinia.swip_to_back.R;
import com.calrinia.swip_to_back.ServiceLeftAreaTouch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import app.dialog.ConfirmDialog;
import app.dialog.Prefs;
import app.dialog.ServiceDialog;
import app.dialog.SystemChangeDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Highlight colour of the card to act on next; GREY marks a finished one.
     */
    private static final int BLUE = Color.parseColor("#007aff");
    private static final int GREY = Color.parseColor("#444444");
    private Application app;

    @Before
    public void reset() {
        Prefs.preferences = null;
        app = RuntimeEnvironment.getApplication();
        // Every test starts without write access, whatever an earlier test set.
        setCanWrite(false);
    }

    private void setCanWrite(boolean allowed) {
        // ALLOWED grants write access and ERRORED withholds it, for this app's own uid and
        // package.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private void enableService() {
        // Lists ServiceLeftAreaTouch in package/class form, the way the system records enabled
        // services.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + ServiceLeftAreaTouch.class.getName());
    }

    private static int color(CardView card) {
        // The card's fill colour, read as the default colour of its GradientDrawable background.
        return ((GradientDrawable) card.getBackground()).getColor().getDefaultColor();
    }

    private static Dialog clickCard(View card) {
        card.performClick();
        // Runs pending main-thread work so the dialog opened by the click is showing before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void press(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newUserIsLedThroughTheThreeCardsToAGreenStart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        assertEquals(BLUE, color(main.storeCard));
        assertFalse(main.storeSwitch.isChecked());
        // Cards after the first missing one are not wired yet.
        assertFalse(main.systemCard.hasOnClickListeners());

        Dialog storage = clickCard(main.storeCard);
        assertTrue(storage instanceof ConfirmDialog);
        press(storage, R.id.dialog_ok_button);
        assertFalse(storage.isShowing());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // 12343233 is the storage request code, and READ_MEDIA_IMAGES is the permission asked for.
        assertEquals(12343233, request.requestCode);
        assertEquals("android.permission.READ_MEDIA_IMAGES", request.requestedPermissions[0]);
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        // The grant is set on the app before the result is delivered, and 0 is PERMISSION_GRANTED.
        main.onRequestPermissionsResult(12343233, request.requestedPermissions, new int[] {0});
        assertTrue(main.storeSwitch.isChecked());
        assertEquals(GREY, color(main.storeCard));
        assertFalse(main.storeCard.hasOnClickListeners());
        assertEquals(BLUE, color(main.systemCard));

        Dialog system = clickCard(main.systemCard);
        assertTrue(system instanceof SystemChangeDialog);
        press(system, R.id.dialog_ok_button);
        // peek leaves the intent queued, and the same intent is then used to deliver the result.
        Intent writePage = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, writePage.getAction());
        assertEquals("package:" + app.getPackageName(), writePage.getDataString());
        setCanWrite(true);
        // RESULT_CANCELED with write access now allowed still checks the switch, because the state
        // is read back rather than taken from the result code.
        shadow.receiveResult(writePage, Activity.RESULT_CANCELED, null);
        assertTrue(main.systemSwitch.isChecked());
        assertEquals(BLUE, color(main.accessCard));

        Dialog service = clickCard(main.accessCard);
        assertTrue(service instanceof ServiceDialog);
        press(service, R.id.dialog_ok_button);
        assertFalse(service.isShowing());
        Intent accessPage = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, accessPage.getAction());
        enableService();
        shadow.receiveResult(accessPage, Activity.RESULT_CANCELED, null);
        assertTrue(main.accessSwitch.isChecked());
        assertFalse(main.accessCard.hasOnClickListeners());
        // The green start card appears once all three switches are on.
        assertEquals(Color.parseColor("#49ee5c"), color(main.startCard));
        assertTrue(main.startCard.hasOnClickListeners());
        main.startCard.performClick();
        assertEquals(MenuActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declinedOrUnchangedResultsLeaveTheCardHighlighted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        // Storage: Cancel asks nothing; a denial or an empty (cancelled) answer changes nothing.
        Dialog storage = clickCard(main.storeCard);
        press(storage, R.id.dialog_cancel_button);
        assertFalse(storage.isShowing());
        assertNull(shadow.getLastRequestedPermission());
        main.onRequestPermissionsResult(12343233, new String[0], new int[0]);
        // -1 is PERMISSION_DENIED.
        main.onRequestPermissionsResult(12343233, new String[] {"x"}, new int[] {-1});
        assertEquals(BLUE, color(main.storeCard));

        // Write settings: Cancel opens nothing; coming back without access keeps the card.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        // Storage is granted and reported so the write-settings card becomes the active one.
        main.onRequestPermissionsResult(12343233, new String[] {"x"}, new int[] {0});
        press(clickCard(main.systemCard), R.id.dialog_cancel_button);
        assertNull(shadow.getNextStartedActivityForResult());
        // 123432433 is the write-settings request code, a different number from the storage one.
        // RESULT_OK with write access still off leaves the switch off.
        main.onActivityResult(123432433, Activity.RESULT_OK, null);
        assertFalse(main.systemSwitch.isChecked());
        assertEquals(BLUE, color(main.systemCard));

        // Accessibility: Cancel stops the video and opens nothing; coming back with the service
        // still off keeps the card.
        setCanWrite(true);
        // With write access now allowed, the same result moves on to the accessibility card.
        main.onActivityResult(123432433, Activity.RESULT_OK, null);
        Dialog service = clickCard(main.accessCard);
        press(service, R.id.dialog_cancel_button);
        assertFalse(service.isShowing());
        assertEquals(ShadowVideoView.SUSPEND, shadowOf(main.dialog.videoView).getCurrentVideoState());
        assertNull(shadow.getNextStartedActivityForResult());
        // 12345612 is the accessibility request code; the service is still not listed, so the
        // switch stays off.
        main.onActivityResult(12345612, Activity.RESULT_OK, null);
        assertFalse(main.accessSwitch.isChecked());
        assertEquals(BLUE, color(main.accessCard));
        assertFalse(main.startCard.hasOnClickListeners());
    }
}
