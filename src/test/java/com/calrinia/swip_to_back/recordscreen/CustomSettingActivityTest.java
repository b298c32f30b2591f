/*
 * Opens the screen-recording settings screen and checks its two modes. Quick mode is stored as 1
 * in mode_setting_record and shows the definition and audio rows; custom mode is stored as 2 and
 * shows a list of preference rows instead. The two switches always hold opposite states, and
 * clicking either one flips the mode and stores it, so a new activity opens in the last chosen
 * mode. Custom rows use the app's default preference file, while mode, HD and quick audio use
 * screen_record. Two helpers walk the view tree to gather row texts and find the first switch.
 */
package com.calrinia.swip_to_back.recordscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.calrinia.swip_to_back.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.dialog.Prefs;

@RunWith(RobolectricTestRunner.class)
public class CustomSettingActivityTest {
    private SharedPreferences record;

    @Before
    public void setUp() {
        Prefs.preferences = null;
        record = RuntimeEnvironment.getApplication().getSharedPreferences("screen_record", 0);
    }

    @Test
    public void switchesMoveBetweenQuickAndCustomMode() {
        CustomSettingActivity activity = Robolectric.buildActivity(CustomSettingActivity.class).setup().get();
        // Nothing was stored before this start, so the check that mode_setting_record equals 1
        // shows the activity writes quick mode on its first run.
        assertQuickMode(activity);

        activity.customSettingSwitch.performClick();
        assertCustomMode(activity);
        List<String> texts = new ArrayList<>();
        collectTexts(activity.customSettingLayout, texts);
        // The message lists every collected text, so a failure shows which row titles were
        // actually found.
        assertTrue(texts.toString(), texts.contains("Record audio") && texts.contains("Output format"));

        activity.quickSettingSwitch.performClick();
        assertQuickMode(activity);

        // Unchecking the quick switch selects custom mode, and a later start opens in it.
        activity.quickSettingSwitch.performClick();
        assertCustomMode(activity);
        assertCustomMode(Robolectric.buildActivity(CustomSettingActivity.class).setup().get());
    }

    @Test
    public void listSummariesShowSavedValuesOrDefaults() {
        // Custom rows use the package's default preference file, named packageName +
        // "_preferences", so the test writes there and not to screen_record.
        SharedPreferences defaults = RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0);
        // commit writes synchronously, so the values are in place before the activity reads them.
        defaults.edit().putString("key_video_bitrate", "16000000").putString("key_output_format", "1")
                .putBoolean("key_record_audio", false).commit();
        record.edit().putInt("mode_setting_record", 2).commit();

        CustomSettingActivity activity = Robolectric.buildActivity(CustomSettingActivity.class).setup().get();
        List<String> texts = new ArrayList<>();
        collectTexts(activity.customSettingLayout, texts);

        // Stored values appear as their list entries: 16000000 appears as "16 Mbps" and format 1
        // as "3GPP (.3gp)".
        assertTrue(texts.toString(), texts.contains("16 Mbps"));
        assertTrue(texts.toString(), texts.contains("3GPP (.3gp)"));
        // Unsaved lists show the entry of their default value, which is now saved.
        assertTrue(texts.toString(), texts.contains("Microphone") && texts.contains("H.264")
                && texts.contains("1280x720") && texts.contains("30"));
        // Showing a default also writes it: key_audio_source was absent and is now "1", the value
        // behind "Microphone".
        assertEquals("1", defaults.getString("key_audio_source", null));
        // The first switch in the custom rows is expected unchecked, matching key_record_audio
        // stored as false.
        assertFalse(findSwitch(activity.customSettingLayout).isChecked());
    }

    @Test
    public void quickRowsStoreHdAndAudio() {
        // hd_record is stored as true beforehand, so the HD button starts checked; quick audio
        // starts on with nothing stored.
        record.edit().putBoolean("hd_record", true).commit();
        CustomSettingActivity activity = Robolectric.buildActivity(CustomSettingActivity.class).setup().get();
        RadioButton standard = activity.findViewById(R.id.radioOption1);
        RadioButton hd = activity.findViewById(R.id.radioOption2);
        assertTrue(hd.isChecked());
        assertTrue(activity.audioQuickSwitch.isChecked());

        standard.performClick();
        // Each getBoolean default is the opposite of the expected value, so a click that stored
        // nothing fails the check.
        assertFalse(record.getBoolean("hd_record", true));
        hd.performClick();
        assertTrue(record.getBoolean("hd_record", false));

        activity.audioQuickSwitch.performClick();
        assertFalse(record.getBoolean("audio_quick_record", true));
        activity.audioQuickSwitch.performClick();
        assertTrue(record.getBoolean("audio_quick_record", false));
    }

    private void assertQuickMode(CustomSettingActivity activity) {
        assertEquals(1, record.getInt("mode_setting_record", 0));
        assertTrue(activity.quickSettingSwitch.isChecked());
        assertFalse(activity.customSettingSwitch.isChecked());
        assertEquals(View.VISIBLE, activity.definitionLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.audioQuickLayout.getVisibility());
        assertEquals(View.GONE, activity.customSettingLayout.getVisibility());
    }

    private void assertCustomMode(CustomSettingActivity activity) {
        assertEquals(2, record.getInt("mode_setting_record", 0));
        assertFalse(activity.quickSettingSwitch.isChecked());
        assertTrue(activity.customSettingSwitch.isChecked());
        assertEquals(View.GONE, activity.definitionLayout.getVisibility());
        assertEquals(View.GONE, activity.audioQuickLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.customSettingLayout.getVisibility());
    }

    /**
     * Collects texts depth first in layout order. A TextView subclass such as a Switch adds its
     * own text and is not searched further, and views of other kinds add nothing.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Returns the first Switch found in depth-first order, or null when the tree has none.
     */
    private static Switch findSwitch(View view) {
        if (view instanceof Switch) {
            return (Switch) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Switch found = findSwitch(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
