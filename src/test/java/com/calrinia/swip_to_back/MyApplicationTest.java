/*
 * Runs the application through a SplashLaunchActivity lifecycle under Robolectric and checks the
 * app-open ad cycle. A first start tracks the activity and begins a load, and idling the main
 * looper finishes that load. Returning to the foreground shows the ad, and another start while it
 * shows is refused with a log line. The next idle dismisses the ad and loads a replacement. Every
 * check reads the single application object and its appOpenAdManager, so the steps must run in
 * this order inside one test.
 */
package com.calrinia.swip_to_back;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.dialog.Prefs;

/** The manifest's application: ads start-up, the tracked activity and the app-open ad cycle. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Before
    public void resetPrefs() {
        // The static preferences field outlives a single test in the same JVM, so it is cleared to
        // start each test from no stored values.
        Prefs.preferences = null;
    }

    @Test
    public void foregroundLoadsThenShowsThenLoadsNextAfterDismissal() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        MyApplication.AppOpenAdManager manager = app.appOpenAdManager;
        assertNotNull(manager);

        // First foreground: the started activity is tracked and a load begins.
        ActivityController<SplashLaunchActivity> splash =
                Robolectric.buildActivity(SplashLaunchActivity.class).create().start();
        assertSame(splash.get(), app.currentActivity);
        assertTrue(manager.isLoading);
        assertNull(manager.appOpenAd);
        splash.resume();
        // Idling runs the pending load callback on the main looper; before this the manager is
        // still loading and holds no ad.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isLoading);
        x5.a_2 loaded = manager.appOpenAd;
        assertNotNull(loaded);

        // Back to the foreground: the loaded ad is shown.
        splash.pause().stop();
        splash.restart().resume();
        assertTrue(manager.isShowingAd);
        assertSame(loaded, manager.appOpenAd);

        // Foreground again while it shows: no second show, and the tracked activity is kept.
        ShadowLog.clear();
        ActivityController<SplashLaunchActivity> other =
                Robolectric.buildActivity(SplashLaunchActivity.class);
        splash.pause().stop();
        other.setup();
        assertSame(splash.get(), app.currentActivity);
        assertEquals("The app open ad is already showing.",
                ShadowLog.getLogsForTag("AppOpenAdManager").get(0).msg);

        // Dismissal: the ad is dropped and the next one is loaded.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isShowingAd);
        assertFalse(manager.isLoading);
        assertNotNull(manager.appOpenAd);
        // The check compares references: the manager must hold a newly loaded object, not the
        // dismissed one.
        assertTrue(manager.appOpenAd != loaded);
    }
}
