/*
 * Opens PositionActivity from MenuActivity when the attached view is clicked, using an explicit
 * intent that names that class.
 */
package app.bridetix.ui;

import android.content.Intent;
import android.view.View;

import com.calrinia.swip_to_back.MenuActivity;

public final class LaunchSettingsClickListener implements View.OnClickListener {
    private final MenuActivity activity;

    public LaunchSettingsClickListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, PositionActivity.class));
    }
}
