/*
 * Routes the user after a fixed delay, depending on whether this app's accessibility service is
 * on. onCreate first sets the window flags that let content draw under a transparent status bar,
 * then posts one Runnable to the main thread. After 2000 ms that Runnable reads the system's
 * enabled-services list and opens either MenuActivity or the onboarding MainActivity. It then
 * finishes this activity, so the check runs once per launch.
 */
package app.bridetix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calrinia.swip_to_back.MenuActivity;
import com.calrinia.swip_to_back.R;
import com.calrinia.swip_to_back.ServiceLeftAreaTouch;

/**
 * Lays its content out full-bleed under a transparent status bar. Two seconds later it scans the
 * enabled accessibility services for this app's service, opens the menu when it is enabled and the
 * onboarding otherwise, and closes itself.
 */
public final class AccessibilityCheckActivity extends Activity {
    /**
     * Assigned in onCreate and read later by the delayed Runnable as its Context; it stays null
     * until onCreate runs.
     */
    public AccessibilityCheckActivity self;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_start);
        self = this;
        Window window = this.getWindow();
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, so the layout
        // can reach under the status bar.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        try {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } catch (Resources.NotFoundException e2) {
            e2.printStackTrace();
        }
        this.getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        // The transparent colour is only drawn because system bar backgrounds were enabled and
        // translucent status was cleared above.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // A Handler built without a Looper binds to the current thread's looper, which is the main
        // thread in onCreate, so startActivity and finish run on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Context context = AccessibilityCheckActivity.this.self;
                String enabledServices = Settings.Secure.getString(
                    context.getContentResolver(),
                    "enabled_accessibility_services"
                );
                boolean enabled = false;
                // The setting is null when it has no value; enabled then stays false and the
                // onboarding screen opens.
                if (enabledServices != null) {
                    // Walk the enabled services until this app's service is found.
                    TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
                    splitter.setString(enabledServices);
                    while (splitter.hasNext()) {
                        String serviceId = splitter.next();
                        // Entries have the form "package/fully.qualified.ClassName", so the
                        // expected entry is this app's package, a slash, and the service class
                        // name; the comparison ignores case.
                        String fullComponentName =
                            context.getPackageName() + "/" + ServiceLeftAreaTouch.class.getName();
                        if (serviceId.equalsIgnoreCase(fullComponentName)) {
                            enabled = true;
                            break;
                        }
                    }
                }
                // finish() follows startActivity, so pressing back from the destination does not
                // return to this check screen.
                context.startActivity(new Intent(context, enabled ? MenuActivity.class : MainActivity.class));
                finish();
            }
        }, 2000L);
    }
}
