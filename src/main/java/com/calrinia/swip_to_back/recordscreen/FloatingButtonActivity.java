/*
 * onCreate restores each control from stored values and then starts ad loading, while
 * onItemSelected stores the spinner position as left_action. The color card hands off to
 * ColorPickerClickListener, whose ColorSelectedListener repaints the card and stores color_liqid.
 * The back button finishes at once unless interstitialAd is set, in which case finishing waits for
 * that ad's callback.
 */
package com.calrinia.swip_to_back.recordscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.activity.result.c_2;
import androidx.cardview.widget.CardView;

import app.dialog.Prefs;
import app.screenrecord.FloatingButtonAdLoadCallback;
import app.screenrecord.FloatingButtonNativeAdBinder;

import c6.b3_2;
import c6.c3_2;
import c6.g0_2;
import c6.n_2;
import c6.p_2;
import c6.t2_2;

import com.calrinia.swip_to_back.R;
import com.google.android.gms.internal.ads.ox;
import com.google.android.gms.internal.ads.su;
import com.google.android.gms.internal.ads.w30;

import f6.a_2;

/**
 * Floating button settings: action, height and radius sliders, liquid toggle and color, plus
 * native and interstitial ads. Values go to Prefs.preferences, which is filled from
 * "screen_record" when null.
 */
public class FloatingButtonActivity extends Activity implements AdapterView.OnItemSelectedListener {

    /**
     * left_action stores a position in this array, so reordering or inserting entries changes what
     * saved values mean; the default of 1 selects "Back".
     */
    public static final String[] actionNames = {"None",
            "Back",
            "Recent App",
            "Quick setting",
            "Switch app",
            "Power menu",
            "Volume up",
            "volume down",
            "Notification",
            "Lock Screen",
            "Take screenshot"};
    /**
     * While null, the back button finishes directly; once set, finishing waits for its callback,
     * which clears it again.
     */
    public a_2 interstitialAd;
    public Spinner actionSpinner;
    @SuppressLint("SuspiciousIndentation")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(Color.parseColor("#2196F3"));
        getWindow().setNavigationBarColor(Color.parseColor("#2196F3"));
        setContentView(R.layout.layout_floating_button);

        actionSpinner = findViewById(R.id.spinner);

        ArrayAdapter<String> adapter = new
                ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, actionNames);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        actionSpinner.setAdapter(adapter);

        // The listener is attached before the saved index is restored, so the spinner's initial
        // selection callback can write that same index back.
        actionSpinner.setOnItemSelectedListener(this);

        if (Prefs.preferences == null) {
            Prefs.preferences = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        int actionIndex = Prefs.preferences
                .getInt("left_action", 1);

        actionSpinner.setSelection(actionIndex);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an ad held, e gets this activity and c registers a callback whose k clears
                // the field and then finishes, so this branch never calls finish itself.
                if(interstitialAd != null){
                    interstitialAd.e(FloatingButtonActivity.this);
                    interstitialAd.c(new c_2() {
                        @Override
                        public void k() {
                            interstitialAd = null;
                            finish();
                        }
                    });
                }else {
                    finish();
                }
            }
        });

        SeekBar seebarSizeHeight = findViewById(R.id.seebar_size_button);
        int sizeHeight = Prefs.getLeftHeight(FloatingButtonActivity.this);
        // Both sliders run from 0 to 100; progress is set before the listener is attached, so
        // restoring it stores nothing.
        seebarSizeHeight.setMax(100);
        seebarSizeHeight.setProgress(sizeHeight);
        seebarSizeHeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (Prefs.preferences == null) {
                    Prefs.preferences = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
                }
                SharedPreferences.Editor editor =  Prefs.preferences.edit();
                editor.putInt("size_left_height", i);
                editor.apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The radius slider starts from Prefs.getLeftWidth and, like the height slider, gets its
        // listener only after the initial progress is set.
        int sizeWidth = Prefs.getLeftWidth(FloatingButtonActivity.this);
        SeekBar seekBarRadius = findViewById(R.id.seebar_radius);
        Prefs.loadRadiusButton(FloatingButtonActivity.this);
        seekBarRadius.setMax(100);
        seekBarRadius.setProgress(sizeWidth);
        seekBarRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (Prefs.preferences == null) {
                    Prefs.preferences = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
                }
                SharedPreferences.Editor editor =  Prefs.preferences.edit();
                editor.putInt("size_left_width", i);
                editor.apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        Switch showLiquidSwitch = findViewById(R.id.switch_left_liqid);
        if (Prefs.preferences == null) {
            Prefs.preferences = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        // The liquid effect defaults to shown, and the switch is restored before its listener is
        // attached.
        boolean showLiqid = Prefs.preferences.
                getBoolean("show_liqid_left", true);
        showLiquidSwitch.setChecked(showLiqid);

        showLiquidSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (Prefs.preferences == null) {
                    Prefs.preferences = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
                }
                SharedPreferences.Editor editor =  Prefs.preferences.edit();
                editor.putBoolean("show_liqid_left", b);
                editor.apply();
            }
        });

        CardView cardViewPickerColor = findViewById(R.id.cardPickColor);
        cardViewPickerColor.setElevation(0);
        // Prefs.getLiquidColor must return a string Color.parseColor accepts, such as #FF2196F3 as
        // ColorSelectedListener stores it, or this throws IllegalArgumentException.
        cardViewPickerColor.
                setCardBackgroundColor(Color.parseColor(Prefs.getLiquidColor(FloatingButtonActivity.this)));
        // The picker listener gets this card, so a chosen color repaints it right away.
        cardViewPickerColor.setOnClickListener(new ColorPickerClickListener(FloatingButtonActivity.this, cardViewPickerColor));

        CardView layoutAd = findViewById(R.id.layout_ad);

        // Native ad setup: the binder fills layoutAd, a failed listener registration is only
        // logged, and a failed build falls back to a loader over b3_2 wrapping a new c3_2, so the
        // request below still has a target.
        t2_2.c().d(this, null);
        n_2 adClient = p_2.f.b;
        su adapterCreator = new su();
        g0_2 adLoaderService = (g0_2) new c6.j_2(adClient, this, "YOUR_NATIVE_AD_UNIT_ID", adapterCreator)
                .d(this, false);
        FloatingButtonNativeAdBinder nativeAdBinder = new FloatingButtonNativeAdBinder(this, layoutAd);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderService.q4(new ox(nativeAdBinder));
        } catch (RemoteException e) {
            w30.h("Failed to add google native ad listener", e);
        }
        v5.d_2 adLoader;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoader = new v5.d_2(this, adLoaderService.b());
        } catch (RemoteException e) {
            w30.e("Failed to build AdLoader.", e);
            c3_2 stubLoader = new c3_2();
            adLoader = new v5.d_2(this, new b3_2(stubLoader));
        }
        // The native and interstitial requests each use a v5.e_2 built from a fresh default
        // builder.
        v5.e_2.a_2 requestBuilder = new v5.e_2.a_2();
        adLoader.a(new v5.e_2(requestBuilder));

        v5.e_2.a_2 interstitialRequestBuilder = new v5.e_2.a_2();
        a_2.b(
                this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new v5.e_2(interstitialRequestBuilder),
                new FloatingButtonAdLoadCallback(this));

    }

    /**
     * Stores the chosen position as an index into actionNames; it runs for the spinner's initial
     * selection as well as for user picks.
     */
    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        if (Prefs.preferences == null) {
            Prefs.preferences = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = Prefs.preferences.edit();

        editor.putInt("left_action", i);
        editor.apply();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {

    }
}
