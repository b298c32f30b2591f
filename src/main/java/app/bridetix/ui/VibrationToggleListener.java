/*
 * Saves the vibration switch state as the "vibration" boolean in the "screen_record" preferences
 * each time the switch changes.
 */
package app.bridetix.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.dialog.Prefs;

import com.calrinia.swip_to_back.MenuActivity;

public final class VibrationToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final MenuActivity activity;

    public VibrationToggleListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Opens the shared Prefs.preferences on first use, so this works even if no other code has
        // opened them yet.
        if (Prefs.preferences == null) {
            Prefs.preferences = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = Prefs.preferences.edit();
        editor.putBoolean("vibration", isChecked);
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }
}
