/*
 * Runs the splash screen and the accessibility check screen under Robolectric. The splash opens
 * with its loading layout hidden and its start layout shown. Its start button opens the check
 * screen and leaves the splash running, and its privacy button sends a VIEW intent that carries a
 * URI. The check screen reads the secure ENABLED_ACCESSIBILITY_SERVICES setting, then two seconds
 * after starting opens either the onboarding or the menu and finishes itself.
 */
package com.calrinia.swip_to_back;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.bridetix.ui.AccessibilityCheckActivity;
import app.bridetix.ui.MainActivity;
import app.dialog.Prefs;

@RunWith(RobolectricTestRunner.class)
public class SplashLaunchActivityTest {
    @Before
    public void reset() {
        // Clears the static preference object left over from an earlier test in the same JVM.
        Prefs.preferences = null;
    }

    @Test
    public void startOpensTheCheckScreenAndPrivacyOpensThePolicy() {
        SplashLaunchActivity splash = Robolectric.buildActivity(SplashLaunchActivity.class).setup().get();
        assertEquals(View.INVISIBLE, splash.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, splash.startLayout.getVisibility());

        splash.findViewById(R.id.start).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees the policy
        // intent and not this one again.
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(AccessibilityCheckActivity.class.getName(), started.getComponent().getClassName());
        // The splash is not finished, so Back returns to it.
        assertFalse(splash.isFinishing());

        splash.findViewById(R.id.privacy).performClick();
        Intent policy = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertNotNull(policy.getData());
    }

    @Test
    public void checkScreenOpensTheOnboardingOrTheMenuAfterTwoSeconds() {
        // No service ever enabled (setting null) leads to the onboarding; a list holding this
        // app's service among others leads to the menu. Either way the check screen closes.
        String[][] cases = {{null, MainActivity.class.getName()},
                {"other.app/.Svc:com.calrinia.swip_to_back/" + ServiceLeftAreaTouch.class.getName(),
                        MenuActivity.class.getName()}};
        for (String[] c : cases) {
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, c[0]);
            AccessibilityCheckActivity check =
                    Robolectric.buildActivity(AccessibilityCheckActivity.class).setup().get();
            // By the time setup returns, the activity stores a reference to itself in self.
            assertEquals(check, check.self);
            // Nothing is started until the main looper's clock has moved forward two seconds;
            // idleFor runs that delayed task.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(c[1], shadowOf(check).getNextStartedActivity().getComponent().getClassName());
            assertTrue(check.isFinishing());
        }
    }
}
