/*
 * Connects the accessibility service under Robolectric and drives its edge strips with synthetic
 * touch events. The tests check which global action, volume step, vibration and tap sound each
 * swipe produces, and how stored settings reshape or hide the strips. Each test gets a fresh
 * service from setUp. Settings are written through Prefs.preferences after connecting, and the
 * asserts right after apply() show the service reacting without a reconnect. The swipe helper
 * counts the global actions the shadow recorded before and after, so a swipe counts as acting only
 * if that list grew.
 */
package com.calrinia.swip_to_back;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.calrinia.swip_to_back.recordscreen.MainMenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.bridetix.ui.SoundHolder;
import app.dialog.Prefs;

@RunWith(RobolectricTestRunner.class)
public class ServiceLeftAreaTouchTest {
    private ServiceLeftAreaTouch service;

    @Before
    public void setUp() {
        // Both static fields outlive a test, so they are cleared first; feedbackFollowsSettings
        // relies on this when it expects no tap-sound player to exist.
        Prefs.preferences = null;
        SoundHolder.player = null;
        // Lets MediaPlayer.create prepare the tap sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        service = connect();
    }

    private static ServiceLeftAreaTouch connect() {
        // setupService only builds the service, so the accessibility callback is invoked by hand
        // to set up the strips and views the tests inspect.
        ServiceLeftAreaTouch s = Robolectric.setupService(ServiceLeftAreaTouch.class);
        s.onServiceConnected();
        return s;
    }

    private static void touch(View strip, int action, float x) {
        // Down time and event time are both 0 and y is fixed at 100; only the action and x change,
        // so each gesture is a purely horizontal drag.
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 100, 0));
    }

    /** Drags on a strip by dx pixels and lifts; true if that ran a global action. */
    private boolean swipe(View strip, float dx) {
        // Comparing sizes before and after, rather than testing for emptiness, lets one test swipe
        // many times; a list that grows from 2 entries to 3 means this swipe ran an action.
        int before = shadowOf(service).getGlobalActionsPerformed().size();
        touch(strip, MotionEvent.ACTION_DOWN, 300);
        touch(strip, MotionEvent.ACTION_MOVE, 300 + dx);
        touch(strip, MotionEvent.ACTION_UP, 300 + dx);
        return shadowOf(service).getGlobalActionsPerformed().size() > before;
    }

    private int lastAction() {
        List<Integer> actions = shadowOf(service).getGlobalActionsPerformed();
        // Returns the newest recorded action; it is only called after a swipe returned true, so
        // the list is never empty here.
        return actions.get(actions.size() - 1);
    }

    @Test
    public void connectAddsStripsShowsHintAndOpensMainMenu() {
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        List<View> added = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        assertTrue(added.containsAll(Arrays.asList(service.leftView, service.rightView,
                service.leftPathView, service.rightPathView, service.firstInstallView)));
        ViewGroup hint = service.firstInstallView.findViewById(R.id.cardview_first_install);
        assertEquals(View.VISIBLE, service.firstInstallView.getVisibility());
        assertEquals(5, hint.getChildCount()); // its text and the four hint images
        hint.performClick();
        assertEquals(View.GONE, service.firstInstallView.getVisibility());

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The click also stores first_install as true, and that is what keeps the hint hidden on
        // the later connection below.
        assertTrue(Prefs.preferences.getBoolean("first_install", false));

        // Later connections open the menu again but keep the hint hidden.
        ServiceLeftAreaTouch again = connect();
        assertEquals(View.GONE, again.firstInstallView.getVisibility());
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void longSwipeRunsEachSidesDefaultWithFeedback() {
        // Vibration has to be switched on here, while the tap sound is expected without any stored
        // sound value.
        Prefs.preferences.edit().putBoolean("vibration", true).apply();
        Vibrator vibrator = (Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE);
        // A 240-pixel drag to the right on the left strip runs that side's default, back; the
        // right strip needs the mirrored drag of -240 and defaults to recents.
        assertTrue(swipe(service.leftCard, 240));
        assertEquals(AccessibilityService.GLOBAL_ACTION_BACK, lastAction());
        assertTrue(shadowOf(vibrator).isVibrating());
        assertTrue(shadowOf(SoundHolder.player).isReallyPlaying());

        // Advancing the clock one second lets the first vibration end, so the next check proves
        // the right-side swipe started a new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shadowOf(vibrator).isVibrating());
        assertTrue(swipe(service.rightCard, -240));
        assertEquals(AccessibilityService.GLOBAL_ACTION_RECENTS, lastAction());
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void feedbackFollowsSettings() {
        Prefs.preferences.edit().putBoolean("sound", false).apply();
        Vibrator vibrator = (Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(swipe(service.leftCard, 240));
        assertFalse(shadowOf(vibrator).isVibrating());
        assertNull(SoundHolder.player);
    }

    @Test
    public void shortDragGrowsShapeButRunsNothing() {
        Prefs.preferences.edit().putBoolean("vibration", true).apply();
        touch(service.leftCard, MotionEvent.ACTION_DOWN, 300);
        touch(service.leftCard, MotionEvent.ACTION_MOVE, 500);
        // Dragging from 300 to 500 covers 200 pixels, and the arrow's x scale is expected to be
        // 200 / 550 ≈ 0.364. The back icon stays at scale 0 because this length does not arm the
        // action.
        assertEquals(200 / 550f, service.leftArrow.getScaleX(), 1e-4f);
        assertEquals(0f, service.backicon.getScaleX(), 0f); // not armed: no back icon
        touch(service.leftCard, MotionEvent.ACTION_UP, 500);
        assertEquals(0f, service.leftArrow.getScaleX(), 0f);
        // A 200-pixel drag on the right strip is also too short, so nothing runs and, even with
        // vibration on, nothing vibrates.
        assertFalse(swipe(service.rightCard, -200));
        assertTrue(shadowOf(service).getGlobalActionsPerformed().isEmpty());
        Vibrator vibrator = (Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE);
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void actionTableOfBothSides() {
        AudioManager audio = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // Each side reads its action number from its own key, so the same table is checked on both
        // strips with mirrored drags.
        String[] keys = {"left_action", "right_action"};
        View[] strips = {service.leftCard, service.rightCard};
        for (int side = 0; side < 2; side++) {
            int dx = side == 0 ? 240 : -240;
            Prefs.preferences.edit().putInt(keys[side], 0).apply();
            // Action 0 runs nothing, 8 opens the notification shade, and 6 and 7 step the music
            // stream up and down by one.
            assertFalse(swipe(strips[side], dx));

            Prefs.preferences.edit().putInt(keys[side], 8).apply();
            assertTrue(swipe(strips[side], dx));
            assertEquals(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS, lastAction());

            // The volume steps change the music stream and run no global action.
            Prefs.preferences.edit().putInt(keys[side], 6).apply();
            assertFalse(swipe(strips[side], dx));
            // Starting from volume 5, action 6 raises the stream to 6 and action 7 then brings it
            // back to 5.
            assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            Prefs.preferences.edit().putInt(keys[side], 7).apply();
            assertFalse(swipe(strips[side], dx));
            assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    @Test
    public void sizeSettingResizesStripAtOnce() {
        // The size values are percentages of a full strip (screen width × 0.08 wide, screen height
        // × 0.9 tall). With a screen width of 1000, a 100 width gives 80 pixels, and x is -500 +
        // 40 = -460, which keeps the strip's centre half its width in from the left edge.
        Prefs.preferences.edit().putInt("size_left_width", 100).putInt("size_left_height", 50).apply();
        ViewGroup.LayoutParams left = service.leftCard.getLayoutParams();
        assertEquals((int) (service.screenWidth * 0.08), left.width);
        assertEquals((int) (service.screenHeight * 0.9 * 50 / 100), left.height);
        assertEquals(-service.screenWidth / 2 + (int) (service.screenWidth * 0.08) / 2, service.leftParams.x);
        assertEquals(1f, service.leftCard.getAlpha(), 0f);

        Prefs.preferences.edit().putInt("size_right_width", 25).apply();
        // On the same 1000-pixel screen, a 25 width gives (int)(80 × 0.25) = 20 pixels, and x is
        // 500 - 10 = 490 on the right edge.
        assertEquals((int) (service.screenWidth * 0.08 * 25 / 100), service.rightCard.getLayoutParams().width);
        assertEquals(service.screenWidth / 2 - (int) (service.screenWidth * 0.08 * 25 / 100) / 2,
                service.rightParams.x);
    }

    @Test
    public void switchingASideOffHidesItsStrip() {
        // The left_swipe and right_swipe values work as on/off switches: 0 sets that strip to GONE
        // and 1 shows it again, with no reconnect needed.
        Prefs.preferences.edit().putInt("left_swipe", 0).apply();
        assertEquals(View.GONE, service.leftCard.getVisibility());
        assertEquals(View.VISIBLE, service.rightCard.getVisibility());
        Prefs.preferences.edit().putInt("right_swipe", 0).putInt("left_swipe", 1).apply();
        assertEquals(View.VISIBLE, service.leftCard.getVisibility());
        assertEquals(View.GONE, service.rightCard.getVisibility());

        // A later connection (reboot, re-enable) keeps the stored choice.
        ServiceLeftAreaTouch again = connect();
        assertEquals(View.VISIBLE, again.leftCard.getVisibility());
        assertEquals(View.GONE, again.rightCard.getVisibility());
    }
}
