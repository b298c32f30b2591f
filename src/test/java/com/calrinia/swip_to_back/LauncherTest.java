/*
 * Starts the app the way the launcher would. It checks that the manifest's application class is in
 * use, resolves the launch intent through the package manager and builds whichever activity that
 * intent names. The visible texts of that screen are collected and printed before any assertion on
 * the activity class, so the output appears even when the class check fails. The splash screen
 * must show its start panel and keep its loading panel invisible.
 */
package com.calrinia.swip_to_back;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.dialog.Prefs;

/**
 * Starts the app as Android does: the application named in the manifest, then the activity the
 * launcher intent resolves to. Prints the texts the launcher screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Before
    public void resetPrefs() {
        // Prefs caches its preferences in a static; clearing it makes this test read its own
        // application's store.
        Prefs.preferences = null;
    }

    @Test
    public void launcherIntentOpensSplashWithStartPanel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the resolved component, not from a fixed reference, so a change in
        // the manifest shows up here.
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the launch intent gives the activity the same intent it gets at launch.
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

        List<String> texts = new ArrayList<>();
        collectShownTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Launcher screen " + screen.getSimpleName() + " shows: " + texts);

        assertEquals(SplashLaunchActivity.class, screen);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rlloading).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlstart).getVisibility());
        assertTrue(texts.contains("Start"));
    }

    /**
     * isShown is false when the view or any ancestor is not visible, so the early return skips
     * whole hidden subtrees; empty texts are left out.
     */
    private static void collectShownTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectShownTexts(group.getChildAt(i), texts);
            }
        }
    }
}
