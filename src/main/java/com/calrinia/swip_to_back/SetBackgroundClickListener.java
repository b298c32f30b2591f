/*
 * Click handler for MenuActivity's background row. Each tap reads both accesses afresh, so one tap
 * brings up at most one dialog or the background screen.
 */
package com.calrinia.swip_to_back;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import app.bridetix.ui.BackgroundActivity;
import app.bridetix.ui.PermissionUtils;

/**
 * The background row: asks for media access first, then write-settings access, and opens
 * BackgroundActivity once both are held. A media grant opens it through onRequestPermissionsResult.
 */
public final class SetBackgroundClickListener implements View.OnClickListener {
    private final MenuActivity activity;

    public SetBackgroundClickListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Media access is checked first, so a user missing both sees the storage dialog and never
        // both dialogs from one tap.
        if (!PermissionUtils.hasMediaPermission(activity)) {
            activity.showStoragePermissionDialog();
        } else if (!Settings.System.canWrite(activity)) {
            activity.showWriteSettingsDialog();
        } else {
            activity.startActivity(new Intent(activity, BackgroundActivity.class));
        }
    }
}
