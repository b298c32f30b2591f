/*
 * Opens the policy page by handing its URL to whatever app handles ACTION_VIEW.
 */
package app.bridetix.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calrinia.swip_to_back.SplashLaunchActivity;

public final class PolicyClickListener implements View.OnClickListener {
    public final SplashLaunchActivity activity;

    public PolicyClickListener(SplashLaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = SplashLaunchActivity.screenWidth;
        Uri uri = Uri.parse("http://203.0.113.10/policy/policy.html");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // startActivity throws ActivityNotFoundException if no installed app can handle the view
        // intent.
        this.activity.startActivity(intent);
    }
}
