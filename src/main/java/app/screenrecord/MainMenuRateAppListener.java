/*
 * Click handler that opens this app's store details page, built from the package name, with a VIEW
 * intent.
 */
package app.screenrecord;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calrinia.swip_to_back.recordscreen.MainMenuActivity;

public final class MainMenuRateAppListener implements View.OnClickListener {
    public final MainMenuActivity activity;

    public MainMenuRateAppListener(MainMenuActivity mainMenuActivity) {
        this.activity = mainMenuActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.VIEW");
        MainMenuActivity mainMenuActivity = this.activity;
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + mainMenuActivity.getPackageName()));
        // A null result means no installed app can handle the link. The click then does nothing
        // instead of throwing ActivityNotFoundException.
        if (intent.resolveActivity(mainMenuActivity.getPackageManager()) != null) {
            mainMenuActivity.startActivity(intent);
        }
    }
}
