/*
 * Settings screen for the side (left or right), width, height, alpha and color values kept in the
 * shared screen_record preferences. onCreate loads each stored value into its control, then
 * attaches listeners that write every change straight back. The ad request waits for the
 * container's first layout pass, as AdLayoutListener does for BackgroundActivity. onResume shows
 * SystemChangeDialog once per flagged permission change. onActivityResult sets the enable switch
 * to match whether the accessibility service is on.
 */
package app.bridetix.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.s0_2;

import app.dialog.Prefs;
import app.dialog.SystemChangeDialog;

import com.calrinia.swip_to_back.R;

import g.d_2;
import v5.e_2;
import v5.f_2;
import v5.g_2;

public final class PositionActivity extends d_2 {

    /**
     * Display size in pixels from the latest onCreate. The height seekbar scales against 6% of
     * screenHeight, and the ad falls back to screenWidth.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Kept as a field so onActivityResult can set it from the accessibility check.
     */
    public Switch swEnableContol;
    public CardView adContainer;

    public g_2 adView;
    /**
     * Set on the first layout pass of adContainer, so the ad is requested once per instance.
     */
    public boolean adRequested = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(Color.parseColor("#f2f2f2"));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.position_layout);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        swEnableContol = findViewById(R.id.switch_enable_contrl);
        CardView right = findViewById(R.id.card_right);
        CardView left = findViewById(R.id.card_left);
        // Each card passes the shared preferences, key change_postion and its own side name,
        // "right" or "left", to s0_2.c.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Prefs.preferences == null)
                    Prefs.preferences = getSharedPreferences("screen_record", MODE_PRIVATE);
                s0_2.c(Prefs.preferences,"change_postion", "right");
            }
        });


        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Prefs.preferences == null)
                    Prefs.preferences = getSharedPreferences("screen_record", MODE_PRIVATE);

                s0_2.c(Prefs.preferences,"change_postion", "left");
            }
        });

        SeekBar seekbarW = findViewById(R.id.seebar_width);
        if (Prefs.preferences == null)
            Prefs.preferences = getSharedPreferences("screen_record", MODE_PRIVATE);
        // Width is stored as a fraction from 0 to 1 and shown as a percentage, so the default 0.5
        // becomes progress 50.
        float vl = Prefs.preferences.getFloat("width_size_top", 0.5f);

        int val1 = (int) (vl * 100);


        seekbarW.setMax(100);
        seekbarW.setProgress(val1);
        // Attached after setProgress, so restoring the stored value writes nothing. Each later
        // change, including every step of a drag, saves progress/100, e.g. 37 saves 0.37f.
        seekbarW.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float mVolume = progress / 100f;
                if (Prefs.preferences == null)
                    Prefs.preferences = getSharedPreferences("screen_record", MODE_PRIVATE);
                SharedPreferences.Editor editor = Prefs.preferences.edit();

                editor.putFloat("width_size_top", mVolume);
                editor.apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        SeekBar seekbarH = findViewById(R.id.seebar_height);
        if (Prefs.preferences == null)
            Prefs.preferences = getSharedPreferences("screen_record", MODE_PRIVATE);
        // Height is stored in pixels, with -1 meaning unset, and the bar maps 0–100 onto 0–6% of
        // the screen height. With screenHeight 2000 the scale is 120 px: unset shows 120 px as
        // progress 100, and a stored 60 shows as 50. Values above 120 exceed the max and are
        // clamped to 100.
        int vlH = Prefs.preferences.getInt("height_size_top", -1);
        int val2 = (vlH == -1) ? (int) (screenHeight * 0.06) : vlH;
        seekbarH.setProgress((int) (val2 * 100 / (screenHeight * 0.06)));

        seekbarH.setMax(100);
        seekbarH.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reverse mapping, truncated to whole pixels. Progress 50 with screenHeight 2000
                // stores (int)(120*50/100.0) = 60.
                int mVolume = (int) (screenHeight * 0.06 * progress / 100.0);
                if (Prefs.preferences == null)
                    Prefs.preferences = getSharedPreferences("screen_record", MODE_PRIVATE);
                SharedPreferences.Editor editor = Prefs.preferences.edit();
                editor.putInt("height_size_top", mVolume);
                editor.apply();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        SeekBar seekbarAlpha = findViewById(R.id.seebar_alpha);
        if (Prefs.preferences == null)
            Prefs.preferences = getSharedPreferences("screen_record", MODE_PRIVATE);
        // Alpha is stored as a fraction from 0 to 1. The default 0.04 shows as progress 4, and
        // each change saves progress/100.
        seekbarAlpha.setProgress((int) (Prefs.preferences.getFloat("alpha_size_top", 0.04f) * 100));

        seekbarAlpha.setMax(100);
        seekbarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float mVolume = progress / 100f;
                if (Prefs.preferences == null)
                    Prefs.preferences = getSharedPreferences("screen_record", MODE_PRIVATE);
                SharedPreferences.Editor editor = Prefs.preferences.edit();
                editor.putFloat("alpha_size_top", mVolume);
                editor.apply();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        CardView cardViewColor = findViewById(R.id.cardColor);
        if (Prefs.preferences == null)
            Prefs.preferences = getSharedPreferences("screen_record", MODE_PRIVATE);
        String c = Prefs.preferences.getString("color_top", "#cbfbff");
        // parseColor throws IllegalArgumentException for a string it cannot parse, so color_top
        // must hold a valid color such as the default #cbfbff.
        cardViewColor.setCardBackgroundColor(Color.parseColor(c));

        // The card only displays the stored color; its click listener does nothing.
        cardViewColor.setOnClickListener(new PlaceholderClickListener());

        ImageView btnBack = findViewById(R.id.btn_back);
        // A square 5% of the screen width, e.g. 54 px on a 1080 px display.
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams((int) (screenWidth * 0.05), (int) (screenWidth * 0.05));
        params3.gravity = Gravity.CENTER_VERTICAL;
        btnBack.setLayoutParams(params3);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PositionActivity.this.finish();
            }
        });

        // CardView extends FrameLayout, so these FrameLayout params centre the full-width ad view
        // inside it.
        adContainer = findViewById(R.id.layout_ad2);
        adView = new g_2(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        adView.setLayoutParams(params);
        adContainer.addView(adView);

        ViewTreeObserver vto = adContainer.getViewTreeObserver();
        // Same one-time setup as AdLayoutListener. The first pass sets the unit id and sizes the
        // ad from the container width in dp, e.g. 1080 px at density 2.75 gives 392. While that
        // width is 0 it uses screenWidth instead. It then sends the request through adView.a.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!adRequested) {
                    adRequested = true;
                    adView.setAdUnitId("YOUR_AD_UNIT_ID");
                    float parentWidth = adContainer.getWidth();
                    if (parentWidth == 0) {
                        parentWidth = screenWidth;
                    }

                    f_2 adSize = f_2.a(
                            PositionActivity.this,
                            (int) (parentWidth / getResources().getDisplayMetrics().density));
                    adView.setAdSize(adSize);

                    e_2.a_2 builder = new e_2.a_2();
                    e_2 adRequest = new e_2(builder);
                    adView.a(adRequest);
                }
            }
        });
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Cleared before showing, so the dialog appears once per flagged change. Its listeners are
        // an empty CancelDialogListener and one that opens this app's write-settings screen.
        if (Prefs.isSystemPermissionChanged(this)) {
            Prefs.clearPermissionFlag(this);

            Drawable img = getResources().getDrawable(R.drawable.bg_defalut);
            SystemChangeDialog dialog = new SystemChangeDialog(
                    this,
                    new CancelDialogListener(),
                    new PositionWriteSettingsListener(this)
            );
            dialog.show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 123432433) {
            if(Settings.System.canWrite(this)){
            }
        }

        // Results under 12345612 set the switch to whether the accessibility service is now
        // enabled. Only the enabled case shows a toast.
        if (requestCode == 12345612) {
            if (PermissionUtils.isAccessibilityServiceEnabled(this)) {
                swEnableContol.setChecked(true);
                Toast.makeText(this, "Accessibility Permission was granted", Toast.LENGTH_LONG).show();
            } else {
                swEnableContol.setChecked(false);

            }
        }
        if (requestCode == 13) {
            if(PermissionUtils.hasStoragePermission(this)){ }
        }

    }
}
