/*
 * Handles a tap on MenuActivity's more-apps row. It reads the developer part of the package name
 * at tap time and passes the store address to whichever app resolves it.
 */
package app.bridetix.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calrinia.swip_to_back.MenuActivity;

/**
 * Opens the store's developer page, named by the second part of this app's package name, with
 * ACTION_VIEW, so a browser or the store app can handle it.
 */
public final class MoreAppsClickListener implements View.OnClickListener {
    private final MenuActivity activity;

    public MoreAppsClickListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Splitting on the escaped dot turns a package such as a.b.c into [a, b, c], so index 1
        // gives b.
        String developer = activity.getPackageName().split("\\.")[1];
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + developer));
        activity.startActivity(intent);
    }
}
