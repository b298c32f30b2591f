/*
 * Settings screen for the swipe feature, with every control read from and written to the app's
 * preferences through Prefs. onCreate loads the saved states into the switches before attaching
 * their listeners, and wires each row to a listener object that is given this activity. The
 * show-button switch goes through the accessibility dialog when the service is off.
 * onActivityResult then brings the switch and show_top in line with the service state read back
 * from the system.
 */
package com.calrinia.swip_to_back.recordscreen;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.cardview.widget.CardView;

import com.calrinia.swip_to_back.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import app.bridetix.ui.PermissionUtils;
import app.dialog.Prefs;
import app.dialog.ServiceDialog;
import app.screenrecord.MainMenuAccessibilityListener;
import app.screenrecord.MainMenuNativeAdBinder;
import app.screenrecord.MainMenuOpenFloatingButton2Listener;
import app.screenrecord.MainMenuOpenFloatingButtonListener;
import app.screenrecord.MainMenuRateAppListener;
import app.screenrecord.MainMenuStopPlaybackListener;

/**
 * The screen the swipe service opens on connect: the show-button switch, the left and right
 * swipe switches, rows to each side's settings and to the store page, and a native ad card.
 * 12345612 is the accessibility settings result.
 */
public class MainMenuActivity extends g.d_2 {
    /**
     * Set each time the show-button switch is turned on while the service is off; a newer dialog
     * replaces the reference.
     */
    public ServiceDialog permissionDialog;
    public OnOffSwitch showButtonSwitch;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        // The instance is not kept; from here on only the static Prefs.preferences is read.
        new Prefs(this);

        showButtonSwitch = findViewById(R.id.switch_show_button);
        // Shown on only while show_top is set and the service is enabled, as in MenuActivity.
        showButtonSwitch.setOn(Prefs.preferences.getBoolean("show_top", true)
                && PermissionUtils.isAccessibilityServiceEnabled(this));
        // Attached after the initial setOn, so loading the saved state neither stores it back nor
        // opens the dialog.
        showButtonSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With the service off, turning on asks for it first and saves nothing.
                if (isChecked && !PermissionUtils.isAccessibilityServiceEnabled(MainMenuActivity.this)) {
                    permissionDialog = new ServiceDialog(MainMenuActivity.this,
                            new MainMenuStopPlaybackListener(MainMenuActivity.this),
                            new MainMenuAccessibilityListener(MainMenuActivity.this));
                    permissionDialog.show();
                    return;
                }
                // Turning the switch off always stores false, whether or not the service is
                // enabled.
                Prefs.setShowTop(MainMenuActivity.this, isChecked);
            }
        });

        Switch leftSwipeSwitch = findViewById(R.id.switch_left_swipe);
        // Any non-zero stored int counts as on, and with nothing stored the default 1 shows the
        // switch on; the listener below stores 1 or 0.
        leftSwipeSwitch.setChecked(Prefs.preferences.getInt("left_swipe", 1) != 0);
        leftSwipeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Prefs.setLeftSwipe(MainMenuActivity.this, isChecked ? 1 : 0);
            }
        });
        Switch rightSwipeSwitch = findViewById(R.id.switch_right_swipe);
        rightSwipeSwitch.setChecked(Prefs.preferences.getInt("right_swipe", 1) != 0);
        rightSwipeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Prefs.setRightSwipe(MainMenuActivity.this, isChecked ? 1 : 0);
            }
        });

        findViewById(R.id.layout_left_setting).setOnClickListener(new MainMenuOpenFloatingButtonListener(this));
        findViewById(R.id.layout_right_setting).setOnClickListener(new MainMenuOpenFloatingButton2Listener(this));
        findViewById(R.id.layout_rate).setOnClickListener(new MainMenuRateAppListener(this));

        CardView adCard = findViewById(R.id.layout_ad);
        MobileAds.initialize(this);
        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");
        // MainMenuNativeAdBinder receives each loaded native ad together with the card.
        builder.forNativeAd(new MainMenuNativeAdBinder(this, adCard));
        // The request runs asynchronously and nothing waits for it; the binder is called only if
        // an ad loads.
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch follows the service state read back from the system, whatever resultCode says.
        if (requestCode == 12345612) {
            boolean enabled = PermissionUtils.isAccessibilityServiceEnabled(this);
            // After a refusal, setOn(false) unchecks the still-checked switch, which fires its
            // listener with false and so stores show_top false.
            showButtonSwitch.setOn(enabled);
            // The switch stayed on through the dialog, so setOn changes nothing and its listener
            // stores nothing: store the grant as MenuActivity does.
            if (enabled) {
                Prefs.setShowTop(this, true);
            }
        }
    }
}
