/*
 * Drives the main settings screen: onCreate binds views and listeners and restores switch states
 * from the SharedPreferences file "screen_record", held in the static Prefs.preferences, which
 * each read in this class first creates if it is null. Whether the accessibility service is on
 * decides, through setControlsEnabled, if a group of controls is enabled at full opacity or
 * disabled and dimmed. A chain of permissions runs through dialogs and request codes: the
 * accessibility result, then media read permission, then the write-system-settings screen.
 * permissionMode, assigned in onResume, chooses what a granted media permission does in
 * onRequestPermissionsResult.
 */
package com.calrinia.swip_to_back;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import c6.t2_2;

import app.bridetix.ui.AdLoadCallback;
import app.bridetix.ui.BackgroundActivity;
import app.bridetix.ui.EmptyClickListener;
import app.bridetix.ui.IgnoreClickListener;
import app.bridetix.ui.LaunchSettingsClickListener;
import app.bridetix.ui.MoreAppsClickListener;
import app.bridetix.ui.OverlayToggleListener;
import app.bridetix.ui.PermissionUtils;
import app.bridetix.ui.PlaceholderClickListener;
import app.bridetix.ui.RateAppClickListener;
import app.bridetix.ui.SwitchToggleListener;
import app.bridetix.ui.ThemePickerActivity;
import app.bridetix.ui.VibrationToggleListener;

import app.dialog.ConfirmDialog;
import app.dialog.NoOpTouchListener;
import app.dialog.Prefs;
import app.dialog.ServiceDialog;
import app.dialog.SystemChangeDialog;

public class MenuActivity extends g.d_2 {
    /**
     * Set from the default display's width in pixels on every onCreate and 0 before the first one;
     * being static, it keeps the value from the most recent instance.
     */
    public static int screenWidth = 0;
    public f6.a_2 interstitialAd;
    /**
     * Holds 1 or 2 as assigned in onResume; 1 lets a granted media permission flip
     * update_wallpaper and open BackgroundActivity, 2 skips that step.
     */
    public int permissionMode = 1;
    public CardView openButton;
    public LinearLayout colorLayout;
    public LinearLayout positionLayout;
    public Switch enableSwitch;
    public RelativeLayout customControl;
    public RelativeLayout customBackground;
    public LinearLayout vibrationLayout;
    public Switch vibrationSwitch;
    public ServiceDialog serviceDialog;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12343233) {
            if (Prefs.preferences == null) {
                Prefs.preferences = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            // Example: a stored false, or no entry, writes true; a stored true writes false, so
            // every result with this code flips the flag.
            boolean ischack = !Prefs.preferences.getBoolean("update_wallpaper", false);
            if (Prefs.preferences == null) {
                Prefs.preferences = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor editor = Prefs.preferences.edit();
            editor.putBoolean("update_wallpaper", ischack);
            editor.apply();
        }
        if (requestCode == 123432433) {
            Settings.System.canWrite(this);
        }
        if (requestCode == 12345612) {
            // The switch follows the service state checked here rather than resultCode, so backing
            // out of the settings screen with the service already on still counts as enabled.
            if (!PermissionUtils.isAccessibilityServiceEnabled(this)) {
                enableSwitch.setChecked(false);
                // Disable controls

                setControlsEnabled(false);
                openButton.setBackgroundResource(R.drawable.home_button);

                TextView txt_open_control = findViewById(R.id.txt_enable_open);
                txt_open_control.setTextColor(Color.parseColor("#ffffff")); // Set text color

            } else {

                openButton.setBackgroundResource(R.drawable.home_button);

                TextView txt_turn_on_control = findViewById(R.id.txt_enable_open);
                txt_turn_on_control.setTextColor(Color.parseColor("#ffffff")); // Set text color

                enableSwitch.setChecked(true);
                Prefs.setShowTop(this, true);
                Toast.makeText(this, "Accessibility Permission was granted", Toast.LENGTH_LONG).show();
                setControlsEnabled(true);


                // Only one dialog opens at a time: media permission comes first, and the
                // write-settings dialog follows from onRequestPermissionsResult once media is
                // granted, or opens here when media was already granted.
                if (!PermissionUtils.hasMediaPermission(MenuActivity.this)) {
                    showStoragePermissionDialog();
                } else if (!Settings.System.canWrite(this)) {
                    showWriteSettingsDialog();
                }

            }
        }

        if (requestCode == 13) {
            PermissionUtils.hasStoragePermission(this);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setStatusBarColor(Color.parseColor("#282828"));
        getWindow().setNavigationBarColor(Color.parseColor("#282828"));
        // Passing only the light-navigation-bar flag asks for dark navigation bar icons and
        // replaces any other system UI visibility flags on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        setContentView(R.layout.activity_main);
        AdShowCallback initListener = new AdShowCallback();
        t2_2.c().d(this, initListener);

        Display defaultDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        new Prefs(this);
        //Views

        openButton = findViewById(R.id.btn_open);
        colorLayout = findViewById(R.id.btn_color);
        colorLayout.setOnClickListener(new EmptyClickListener());
        if (Prefs.preferences == null) {
            Prefs.preferences = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        // A missing entry counts as true.
        boolean started = Prefs.preferences.getBoolean("show_top", true);
        openButton.setBackgroundResource(R.drawable.home_button);

        TextView txt_open_control = findViewById(R.id.txt_enable_open);
        txt_open_control.setTextColor(Color.parseColor("#ffffff")); // Set text color

        enableSwitch = findViewById(R.id.switch_enable_contrl);


        openButton.setOnClickListener(new SwitchToggleListener(this));
        boolean accessibilityEnabled = PermissionUtils.isAccessibilityServiceEnabled(MenuActivity.this);
        // Example: show_top true with the service off gives false; only both true checks the
        // switch.
        boolean isChecked = started && accessibilityEnabled;
        enableSwitch.setChecked(isChecked);

        openButton.setBackgroundResource(R.drawable.home_button);

        TextView txt_turn_on_control = findViewById(R.id.txt_enable_open);
        txt_turn_on_control.setTextColor(Color.parseColor("#ffffff")); // Set text color


        // Attached after setChecked above, so the restored state does not fire this listener;
        // later setChecked calls that change the state, as in onActivityResult, do fire it.
        enableSwitch.setOnCheckedChangeListener(new OverlayToggleListener(this));
        positionLayout = this.findViewById(R.id.btn_position);
        positionLayout.setOnClickListener(new LaunchSettingsClickListener(this));
        customBackground = this.findViewById(R.id.set_background);
        customBackground.setOnClickListener(new SetBackgroundClickListener(this));


        customControl = findViewById(R.id.custom_control);

        vibrationLayout = findViewById(R.id.layout_vibration);
        vibrationSwitch = findViewById(R.id.btn_vibration);
        if (Prefs.preferences == null) {
            Prefs.preferences = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        // vibration defaults to false, and its listener is attached only after the stored value is
        // applied so the restore is not reported as a user change.
        boolean isToggled = Prefs.preferences.getBoolean("vibration", false);
        vibrationSwitch.setChecked(isToggled);
        vibrationSwitch.setOnCheckedChangeListener(new VibrationToggleListener(this));


        final LinearLayout layout_rate = findViewById(R.id.bt_rate);
        layout_rate.setOnTouchListener(new NoOpTouchListener());
        layout_rate.setOnClickListener(new RateAppClickListener(this));

        final LinearLayout layout_morAPP = findViewById(R.id.bt_more_app);
        layout_morAPP.setOnTouchListener(new NoOpTouchListener());
        layout_morAPP.setOnClickListener(new MoreAppsClickListener(this));



        // setControlsEnabled touches positionLayout, colorLayout, customBackground,
        // vibrationLayout, customControl and vibrationSwitch, so it must run only after all of
        // them are assigned above.
        setControlsEnabled(accessibilityEnabled);


        // Same id as customControl, so these listeners are set on that same view.
        final RelativeLayout layout_choose_default_control = findViewById(R.id.custom_control);
        layout_choose_default_control.setOnTouchListener(new NoOpTouchListener());
        layout_choose_default_control.setOnClickListener(new IgnoreClickListener());

        final LinearLayout layout_record_screen = findViewById(R.id.btn_record);
        layout_record_screen.setOnTouchListener(new NoOpTouchListener());
        layout_record_screen.setOnClickListener(new PlaceholderClickListener());

        v5.e_2.a_2 adRequestBuilder = new v5.e_2.a_2();
        f6.a_2.b(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new v5.e_2(adRequestBuilder), new AdLoadCallback(this));


        setControlsEnabled(accessibilityEnabled);

        // Theme
        final LinearLayout layout_theme = findViewById(R.id.btn_theme);
        layout_theme.setOnTouchListener(new NoOpTouchListener());
        // On return from ThemePickerActivity, onResume reads the theme index again and updates
        // colorLayout.
        layout_theme.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Context context = MenuActivity.this;
                startActivity(new Intent(context, ThemePickerActivity.class));
            }
        });
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty results, treat it as a denial
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (requestCode == 12343233) {
            // Mode 1 flips update_wallpaper and opens BackgroundActivity, but only once writing
            // system settings is allowed.
            if (this.permissionMode == 1) {
                if (Prefs.preferences == null) {
                    Prefs.preferences = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
                }
                boolean ischack = !Prefs.preferences.getBoolean("update_wallpaper", false);
                if (Prefs.preferences == null) {
                    Prefs.preferences = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
                }
                SharedPreferences.Editor editor = Prefs.preferences.edit();
                editor.putBoolean("update_wallpaper", ischack);
                editor.apply();

                // Returning here skips BackgroundActivity and also the permissionMode reset at the
                // end.
                if (!Settings.System.canWrite(this)) {
                    showWriteSettingsDialog();  // Show dialog if permission is not granted
                    return;
                }
                Intent intent = new Intent(MenuActivity.this, BackgroundActivity.class);
                startActivity(intent);

            }
            // Reached in mode 2, or in mode 1 after BackgroundActivity was started.
            if (PermissionUtils.isAccessibilityServiceEnabled(MenuActivity.this)) {
                setControlsEnabled(true);
            }
            // In mode 1 this point is reached only after canWrite returned true above, so this
            // dialog serves mode 2.
            if (!Settings.System.canWrite(MenuActivity.this)) {
                showWriteSettingsDialog();
                return;
            }
        }
        // Reached only on a grant where no write-settings dialog returned early.
        this.permissionMode = 1;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared before the dialog opens, so each change shows the dialog once.
        if (Prefs.isSystemPermissionChanged(MenuActivity.this)) {
            Prefs.clearPermissionFlag(MenuActivity.this);
            showWriteSettingsDialog();
        }

        if (Prefs.preferences == null) {
            Prefs.preferences = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        // One-shot flag: it is cleared before the dialog so the next resume does not repeat it,
        // and mode 2 makes the following grant skip the wallpaper toggle and BackgroundActivity.
        if (Prefs.preferences.getBoolean("flag_change_wallaper_song_permission", false)) {
            if (Prefs.preferences == null) {
                Prefs.preferences = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor editor = Prefs.preferences.edit();
            editor.putBoolean("flag_change_wallaper_song_permission", false);
            editor.apply();
            permissionMode = 2;
            showStoragePermissionDialog();

        } else {
            permissionMode = 1;
        }

        int selectedThemeIndex = Prefs.getThemeIndex(this);

        // Enable or disable the layout based on the selected theme index
        if (selectedThemeIndex == 0) {
            colorLayout.setEnabled(true);
            colorLayout.setClickable(true);
            colorLayout.setAlpha(1.0f);
        } else {
            colorLayout.setEnabled(false);
            colorLayout.setClickable(false);
            colorLayout.setAlpha(0.5f);
        }

    }

    /**
     * Enables and shows at full opacity, or disables and dims to half, the same six controls, then
     * reapplies the theme rule to colorLayout.
     */
    public final void setControlsEnabled(boolean enabled) {
        if (!enabled) {
            positionLayout.setEnabled(false);
            positionLayout.setAlpha(0.5f);
            colorLayout.setEnabled(false);
            colorLayout.setAlpha(0.5f);
            customBackground.setEnabled(false);
            customBackground.setAlpha(0.5f);
            vibrationLayout.setEnabled(false);
            vibrationLayout.setAlpha(0.5f);
            customControl.setEnabled(false);
            customControl.setAlpha(0.5f);
            // Disabling a layout does not disable its child views, so the switch is disabled
            // separately.
            vibrationSwitch.setEnabled(false);
        } else {
            colorLayout.setEnabled(true);
            colorLayout.setAlpha(1.0f);
            positionLayout.setEnabled(true);
            positionLayout.setAlpha(1.0f);
            customBackground.setEnabled(true);
            customBackground.setAlpha(1.0f);
            vibrationLayout.setEnabled(true);
            vibrationLayout.setAlpha(1.0f);
            customControl.setEnabled(true);
            customControl.setAlpha(1.0f);
            vibrationSwitch.setEnabled(true);
        }


        // Overrides the colorLayout state set above: index 0 enables it even when enabled is
        // false, and any other index disables it even when enabled is true.
        int selectedThemeIndex = Prefs.getThemeIndex(this);

        // Enable or disable the layout based on the selected theme index
        if (selectedThemeIndex == 0) {
            colorLayout.setEnabled(true);
            colorLayout.setClickable(true);
            colorLayout.setAlpha(1.0f);
        } else {
            colorLayout.setEnabled(false);
            colorLayout.setClickable(false);
            colorLayout.setAlpha(0.5f);
        }
    }

    /* Write settings */
    public final void showWriteSettingsDialog() {
        getResources().getDrawable(R.drawable.bg_defalut);
        // WriteSettingsDialogListener's onClick is empty, so that button adds no action of its
        // own.
        WriteSettingsDialogListener negativeListener = new WriteSettingsDialogListener();
        // Opens the system write-settings screen for this app only, via the package URI; the
        // result returns to onActivityResult with 123432433.
        DialogInterface.OnClickListener positiveListener = (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 123432433);
        };

        new SystemChangeDialog(MenuActivity.this, negativeListener, positiveListener).show();
    }

    /* Read Storage */
    public final void showStoragePermissionDialog() {
        getResources().getDrawable(R.drawable.bg_defalut);
        // StoragePermissionListener's onClick is empty, so that button adds no action of its own.
        StoragePermissionListener negativeListener = new StoragePermissionListener();
        DialogInterface.OnClickListener positiveListener = (dialog, which) -> {
            // The answer arrives in onRequestPermissionsResult with 12343233, the same code
            // onActivityResult uses for the wallpaper toggle.
            // The permission hasMediaPermission checks: from API 33 that is READ_MEDIA_IMAGES.
            String[] permission = {android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU
                    ? "android.permission.READ_EXTERNAL_STORAGE" : "android.permission.READ_MEDIA_IMAGES"};
            j1.a_2.c(MenuActivity.this, permission, 12343233);
        };

        new ConfirmDialog(MenuActivity.this, negativeListener, positiveListener).show();
    }


}
