/*
 * When k runs, it drops the ad and saves the chosen theme with a toast, the same as
 * ThemePickerActivity's path when there is no ad. Setting interstitialAd to null makes later taps
 * save directly.
 */
package app.bridetix.ui;

import android.widget.Toast;

public final class ApplyThemeCallback extends androidx.activity.result.c_2 {
    private final ThemePickerActivity activity;

    public ApplyThemeCallback(ThemePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void k() {
        activity.interstitialAd = null;
        activity.runOnUiThread(new SaveThemeTask(activity));
        Toast.makeText(activity, "Style was applied.", Toast.LENGTH_SHORT).show();
    }
}
