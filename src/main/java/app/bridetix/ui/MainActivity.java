/*
 * Walks the user through granting storage, system-write and accessibility access before entering
 * the menu. onCreate sizes the icon and cards as fractions of the screen width, then calls
 * refreshPermissionCards. That method checks the three grants in a fixed order and highlights the
 * first missing one in blue with a click handler. The click opens a dialog whose confirm listener
 * requests the permission or opens a settings page with a request code. onRequestPermissionsResult
 * and onActivityResult match those codes and call refreshPermissionCards again, so the highlight
 * moves to the next step.
 */
package app.bridetix.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import c6.t2_2;
import com.calrinia.swip_to_back.AdShowCallback;
import com.calrinia.swip_to_back.MenuActivity;
import g.d_2;
import h4.WindowLayoutHelper;
import app.dialog.ConfirmDialog;
import app.dialog.ServiceDialog;
import app.dialog.SystemChangeDialog;

/**
 * Onboarding screen with three permission cards handled in order: storage, system write settings,
 * accessibility. The start card turns green only after all three are granted, and then opens the
 * menu.
 */
public final class MainActivity extends d_2 {
    /**
     * Static, and written in onCreate from the display metrics; every size here is a fraction of
     * it, so at 1080 px a card is 194 px tall with a 43 px corner radius.
     */
    public static int screenWidth;
    public CardView storeCard;
    public Switch storeSwitch;
    public TextView storeText;
    public CardView systemCard;
    public Switch systemSwitch;
    public TextView systemText;
    public CardView accessCard;
    public Switch accessSwitch;
    public TextView accessText;
    public CardView startCard;
    public TextView startText;
    /**
     * Assigned when the accessibility card is clicked; StopPlaybackDialogListener and
     * AccessibilityDialogListener both reach its videoView through this field.
     */
    public ServiceDialog dialog;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setStatusBarColor(Color.parseColor("#282828"));
        getWindow().setNavigationBarColor(Color.parseColor("#282828"));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        setContentView(com.calrinia.swip_to_back.R.layout.launch_app);
        t2_2.c().d(this, new AdShowCallback());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        CardView cardView = findViewById(com.calrinia.swip_to_back.R.id.layout_icon);
        // The icon card is square at 40% of the width, 432 px at 1080, with a 5% (54 px) corner
        // radius.
        cardView.getLayoutParams().width = (int) (screenWidth * 0.4d);
        ViewGroup.LayoutParams iconParams = cardView.getLayoutParams();
        iconParams.height = (int) (screenWidth * 0.4d);
        cardView.setRadius((int) (screenWidth * 0.05d));
        storeCard = findViewById(com.calrinia.swip_to_back.R.id.store_cardview);
        storeSwitch = findViewById(com.calrinia.swip_to_back.R.id.switch_store);
        storeText = findViewById(com.calrinia.swip_to_back.R.id.txt_store);
        storeCard.setRadius((int) (screenWidth * 0.04d));
        storeCard.setCardBackgroundColor(Color.parseColor("#444444"));
        storeCard.getLayoutParams().height = (int) (screenWidth * 0.18d);
        storeText.setTextColor(Color.parseColor("#282828"));
        systemCard = findViewById(com.calrinia.swip_to_back.R.id.system_cardview);
        systemSwitch = findViewById(com.calrinia.swip_to_back.R.id.switch_system);
        ViewGroup.LayoutParams systemParams = systemCard.getLayoutParams();
        systemParams.height = (int) (screenWidth * 0.18d);
        systemCard.setRadius((int) (screenWidth * 0.04d));
        systemCard.setCardBackgroundColor(Color.parseColor("#444444"));
        systemText = findViewById(com.calrinia.swip_to_back.R.id.txt_system);
        systemText.setTextColor(Color.parseColor("#282828"));
        accessCard = findViewById(com.calrinia.swip_to_back.R.id.card_access);
        accessSwitch = findViewById(com.calrinia.swip_to_back.R.id.switch_access);
        accessText = findViewById(com.calrinia.swip_to_back.R.id.txt_access);
        ViewGroup.LayoutParams accessParams = accessCard.getLayoutParams();
        accessParams.height = (int) (screenWidth * 0.18d);
        accessCard.setRadius((int) (screenWidth * 0.04d));
        accessCard.setCardBackgroundColor(Color.parseColor("#444444"));
        accessText.setTextColor(Color.parseColor("#282828"));
        startCard = findViewById(com.calrinia.swip_to_back.R.id.card_start);
        startCard.setRadius((int) (screenWidth * 0.08d));
        startCard.getLayoutParams().height = (int) (screenWidth * 0.2d);
        // The start card begins grey with grey text and no click handler; only
        // refreshPermissionCards makes it green and clickable.
        startCard.setCardBackgroundColor(Color.parseColor("#767676"));
        startText = findViewById(com.calrinia.swip_to_back.R.id.txt_next);
        startText.setTextColor(Color.parseColor("#b1b1b1"));
        // Called last, because it reads every card, switch and text field assigned above.
        refreshPermissionCards();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // An empty array, as from a cancelled request, throws here and is swallowed below.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // 12343233 is the code StoragePermissionDialogListener requests with; the cards
            // refresh only when media access is actually held afterwards.
            if (requestCode == 12343233 && PermissionUtils.hasMediaPermission(this)) {
                refreshPermissionCards();
            }
            // Code 33, once granted, requests RECORD_AUDIO with code 22; code 22, once granted,
            // requests WRITE_EXTERNAL_STORAGE with code 23 while media access is still missing and
            // the check on that permission does not return PERMISSION_GRANTED.
            if (requestCode == 22) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && !PermissionUtils.hasMediaPermission(this) && k1.a_2.a(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    j1.a_2.c(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 23);
                }
            } else if (requestCode != 23) {
                if (requestCode == 33 && grantResults[0] == PackageManager.PERMISSION_GRANTED && k1.a_2.a(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                    j1.a_2.c(this, new String[]{"android.permission.RECORD_AUDIO"}, 22);
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                int grantResult = grantResults[0];
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onResume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowLayoutHelper.enableCutoutMode(getWindow().getAttributes());
        }
        // setSystemUiVisibility replaces the whole flag set, so the light-bar flags set in
        // onCreate are replaced by IMMERSIVE_STICKY on every resume.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        super.onResume();
    }

    /**
     * Highlights the first missing permission card and wires its click; once all are granted,
     * enables the start card.
     */
    public final void refreshPermissionCards() {
        // The start card's click is removed first so it can only work while all three grants are
        // present.
        startCard.setOnClickListener(null);
        View view;
        View.OnClickListener listener;
        // Only the first missing grant is highlighted and made clickable; cards after it keep the
        // grey look set in onCreate until earlier steps are done.
        if (!PermissionUtils.hasMediaPermission(this)) {
            storeSwitch.setChecked(false);
            storeCard.setCardBackgroundColor(Color.parseColor("#007aff"));
            storeCard.getLayoutParams().height = (int) (screenWidth * 0.18d);
            storeText.setTextColor(Color.parseColor("#ffffff"));
            // Each branch picks one view and one listener, and they are attached together at the
            // end of the method.
            view = storeCard;
            listener = new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    MainActivity mainActivity = MainActivity.this;
                    mainActivity.getResources().getDrawable(com.calrinia.swip_to_back.R.drawable.bg_defalut);
                    CancelDialogListener cancelListener = new CancelDialogListener();
                    StoragePermissionDialogListener okListener = new StoragePermissionDialogListener(mainActivity);
                    // The confirm button runs StoragePermissionDialogListener; the cancel button
                    // gets a CancelDialogListener.
                    new ConfirmDialog(mainActivity, cancelListener, okListener).show();
                }
            };
        } else {
            storeSwitch.setChecked(true);
            storeCard.setCardBackgroundColor(Color.parseColor("#444444"));
            storeCard.getLayoutParams().height = (int) (screenWidth * 0.18d);
            storeText.setTextColor(Color.parseColor("#ffffff"));
            // Finished cards get zero elevation, and the active card gets 1% of the width, about
            // 10 px at 1080.
            storeCard.setCardElevation((int) (screenWidth * 0.0d));
            storeCard.setOnClickListener(null);
            if (!Settings.System.canWrite(this)) {
                systemSwitch.setChecked(false);
                systemCard.setCardBackgroundColor(Color.parseColor("#007aff"));
                systemCard.getLayoutParams().height = (int) (screenWidth * 0.18d);
                systemText.setTextColor(Color.parseColor("#ffffff"));
                systemCard.setCardElevation((int) (screenWidth * 0.01d));
                view = systemCard;
                listener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        MainActivity mainActivity = MainActivity.this;
                        mainActivity.getResources().getDrawable(com.calrinia.swip_to_back.R.drawable.bg_defalut);
                        DismissDialogListener cancelListener = new DismissDialogListener();
                        WriteSettingsDialogListener okListener = new WriteSettingsDialogListener(mainActivity);
                        // The confirm button runs WriteSettingsDialogListener, which opens the
                        // system-write settings page.
                        new SystemChangeDialog(mainActivity, cancelListener, okListener).show();
                    }
                };
            } else {
                systemSwitch.setChecked(true);
                systemCard.setCardBackgroundColor(Color.parseColor("#444444"));
                systemCard.getLayoutParams().height = (int) (screenWidth * 0.18d);
                systemText.setTextColor(Color.parseColor("#ffffff"));
                systemCard.setCardElevation((int) (screenWidth * 0.0d));
                systemCard.setOnClickListener(null);
                // When all three grants are present the method returns early, so no permission
                // card gets a click handler.
                if (PermissionUtils.isAccessibilityServiceEnabled(this)) {
                    accessSwitch.setChecked(true);
                    accessCard.setCardBackgroundColor(Color.parseColor("#444444"));
                    accessCard.getLayoutParams().height = (int) (screenWidth * 0.18d);
                    accessText.setTextColor(Color.parseColor("#ffffff"));
                    accessCard.setCardElevation((int) (screenWidth * 0.0d));
                    accessCard.setOnClickListener(null);
                    startCard.setCardBackgroundColor(Color.parseColor("#49ee5c"));
                    startText.setTextColor(Color.parseColor("#ffffff"));
                    startCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            // The menu opens on top without finishing this activity.
                            startActivity(new Intent(MainActivity.this, MenuActivity.class));
                        }
                    });
                    PermissionUtils.hasMediaPermission(this);
                    Settings.System.canWrite(this);
                    PermissionUtils.isAccessibilityServiceEnabled(this);
                    return;
                }
                accessSwitch.setChecked(false);
                accessCard.setCardBackgroundColor(Color.parseColor("#007aff"));
                accessCard.getLayoutParams().height = (int) (screenWidth * 0.18d);
                accessText.setTextColor(Color.parseColor("#ffffff"));
                accessCard.setCardElevation((int) (screenWidth * 0.01d));
                view = accessCard;
                listener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        try {
                            MainActivity mainActivity = MainActivity.this;
                            mainActivity.getResources().getDrawable(com.calrinia.swip_to_back.R.drawable.bg_defalut);
                            StopPlaybackDialogListener cancelListener = new StopPlaybackDialogListener(mainActivity);
                            AccessibilityDialogListener okListener = new AccessibilityDialogListener(mainActivity);
                            (mainActivity.dialog = new ServiceDialog(mainActivity, cancelListener, okListener)).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
            }
        }
        view.setOnClickListener(listener);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 777 && resultCode == RESULT_OK) {
            Toast.makeText(this, "Start recording", Toast.LENGTH_SHORT).show();
        }
        // Both settings pages are checked by re-reading the real state instead of resultCode;
        // 123432433 comes from WriteSettingsDialogListener and 12345612 from
        // AccessibilityDialogListener.
        if (requestCode == 123432433 && Settings.System.canWrite(this)) {
            refreshPermissionCards();
        }
        if (requestCode == 12345612 && PermissionUtils.isAccessibilityServiceEnabled(this)) {
            refreshPermissionCards();
        }
    }
}
