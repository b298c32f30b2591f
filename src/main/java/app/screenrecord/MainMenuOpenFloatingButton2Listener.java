/*
 * Click handler that starts FloatingButtonActivity2 from MainMenuActivity with an explicit Intent,
 * using the activity as the context. The listener does not finish MainMenuActivity, so it stays
 * beneath on the back stack.
 */
package app.screenrecord;

import android.content.Intent;
import android.view.View;

import com.calrinia.swip_to_back.recordscreen.FloatingButtonActivity2;
import com.calrinia.swip_to_back.recordscreen.MainMenuActivity;

public final class MainMenuOpenFloatingButton2Listener implements View.OnClickListener {
    public final MainMenuActivity activity;

    public MainMenuOpenFloatingButton2Listener(MainMenuActivity mainMenuActivity) {
        this.activity = mainMenuActivity;
    }

    @Override
    public final void onClick(View view) {
        MainMenuActivity mainMenuActivity = this.activity;
        mainMenuActivity.startActivity(new Intent(mainMenuActivity, FloatingButtonActivity2.class));
    }
}
