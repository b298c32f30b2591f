/*
 * Opens this app's store page when the view is clicked. The URL is built from the running package
 * name and sent as an ACTION_VIEW intent, so the system chooses the browser or store app that
 * handles it.
 */
package app.bridetix.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calrinia.swip_to_back.MenuActivity;

public final class RateAppClickListener implements View.OnClickListener {
    private final MenuActivity activity;

    public RateAppClickListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        launchPlayStore(activity);
    }

    private static void launchPlayStore(Activity act) {
        final String packageName = act.getPackageName();
        String url = "https://play.google.com/store/apps/details?id=" + packageName;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // startActivity throws ActivityNotFoundException if no installed app can view the URL.
        act.startActivity(intent);
    }
}
