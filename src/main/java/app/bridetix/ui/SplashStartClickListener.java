/*
 * Starts the accessibility check screen, which waits two seconds and then routes to the menu or
 * the onboarding screen.
 */
package app.bridetix.ui;

import android.content.Intent;
import android.view.View;

import com.calrinia.swip_to_back.SplashLaunchActivity;

public final class SplashStartClickListener implements View.OnClickListener {
    public final SplashLaunchActivity activity;

    public SplashStartClickListener(SplashLaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SplashLaunchActivity splashLaunchActivity = this.activity;
        // The splash activity is not finished here, so it stays on the back stack behind the check
        // screen.
        splashLaunchActivity.startActivity(new Intent(splashLaunchActivity, AccessibilityCheckActivity.class));
    }
}
