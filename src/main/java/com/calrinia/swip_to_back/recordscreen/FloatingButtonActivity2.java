/*
 * Builds a settings screen whose spinner, two seek bars, switch and colour card read their
 * starting values from the "screen_record" preferences and save changes under keys for the right
 * side. Every writer goes through the static Prefs.preferences, opening it lazily wherever it may
 * still be null, and uses apply(), so a change is visible in memory at once and reaches disk in
 * the background. onCreate also starts two ad loads: one is handed to
 * FloatingButton2AdLoadCallback, and the other is bound into the layout_ad card. The back image
 * finishes the activity, and goes through interstitialAd first when that field is set.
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
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.activity.result.c_2;
import androidx.cardview.widget.CardView;

import c6.b3_2;
import c6.c3_2;
import c6.g0_2;
import c6.j_2;
import c6.n_2;
import c6.p_2;
import c6.t2_2;

import com.calrinia.swip_to_back.R;
import com.google.android.gms.internal.ads.ox;
import com.google.android.gms.internal.ads.su;
import com.google.android.gms.internal.ads.w30;

import app.screenrecord.FloatingButton2AdLoadCallback;
import app.screenrecord.FloatingButton2NativeAdBinder;

import f6.a_2;

import app.dialog.Prefs;

import v5.d_2;
import v5.e_2;

/**
 * Settings screen for the right-side button. Every control writes to the shared "screen_record"
 * preferences as soon as it changes, so there is no separate save step.
 */
public class FloatingButtonActivity2 extends Activity implements
        AdapterView.OnItemSelectedListener {
    public Spinner actionSpinner;


    /**
     * The array position, not the text, is what gets stored under right_action, so reordering or
     * inserting entries changes what existing saved values select; for example the default 2 maps
     * to "Recent App".
     */
    public static final String[] actionNames = {"None", "Back", "Recent App", "Quick setting",
            "Switch app", "Power menu", "Volume up", "volume down", "Notification",
            "Lock Screen", "Take screenshot"};
    /**
     * Nothing in this class assigns a value here, and while it is null the back image finishes the
     * activity at once; the k callback sets it back to null after use.
     */
    public a_2 interstitialAd;

    @SuppressLint("SuspiciousIndentation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.parseColor("#2196F3"));
        getWindow().setNavigationBarColor(Color.parseColor("#2196F3"));
        setContentView(R.layout.layout_floating_button2);
        actionSpinner = findViewById(R.id.spinner);
        // Spinner rows come straight from actionNames, so a row's position equals its array index.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.
                        simple_spinner_item,
                actionNames);

        dataAdapter.setDropDownViewResource(android.R.layout
                .simple_spinner_dropdown_item);

        actionSpinner.setAdapter(dataAdapter);
        actionSpinner.setOnItemSelectedListener(this);
        // Prefs.preferences is a shared static that may still be null. Each writer repeats this lazy
        // init with the same file name and mode, so all of them use one store.
        if (Prefs.preferences == null) {
            Prefs.preferences = getSharedPreferences("screen_record",

                    Context.MODE_PRIVATE);
        }
        // Read only after the lazy init above, so preferences is non-null here; if right_action
        // was never saved, the spinner starts at index 2, "Recent App".
        int  right_action = Prefs.preferences.getInt("right_action",2);
        actionSpinner.setSelection(right_action);

        e_2 adRequest = new e_2(new e_2.a_2());
        // Only the callback receives a reference to this activity; this method never stores
        // anything in interstitialAd.
        a_2.b(this,"YOUR_INTERSTITIAL_AD_UNIT_ID",adRequest,
                new FloatingButton2AdLoadCallback(this));
         ImageView imgBack=findViewById(R.id.btn_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a value present, e is called with this activity, and finish is deferred to
                // the k method of the c_2 registered next, which also clears the field.
                if (interstitialAd != null) {
                    interstitialAd.e(FloatingButtonActivity2.this);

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
        SeekBar  seekBar_size_button = findViewById(R.id.seebar_size_button);
        int  progress_right_height = Prefs.getRightHeight(this);
        // SeekBar clamps progress to 0..100, so any value written back under size_right_height
        // stays in that range.
        seekBar_size_button.setMax(100);
        seekBar_size_button.setProgress(progress_right_height);

        seekBar_size_button.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so a programmatic progress change made after this listener
                // is attached is saved as well.
                if (Prefs.preferences == null) {
                    Prefs.preferences = getSharedPreferences("screen_record",
                            Context.MODE_PRIVATE);
                }
                SharedPreferences.Editor editor = Prefs.preferences.edit();
                editor.putInt("size_right_height", progress);
                editor.apply();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Although its id is seebar_radius, this bar is loaded from getRightWidth and saves its
        // value as size_right_width.
        int progress_right_width = Prefs.getRightWidth(this);
        SeekBar seekBar_radius = findViewById(R.id.seebar_radius);
        Prefs.loadRadiusButton(FloatingButtonActivity2.this);
        seekBar_radius.setMax(100);
        seekBar_radius.setProgress(progress_right_width);

        seekBar_radius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (Prefs.preferences == null) {
                    Prefs.preferences = getSharedPreferences("screen_record",
                            Context.MODE_PRIVATE);
                }
                SharedPreferences.Editor editor = Prefs.preferences.edit();
                editor.putInt("size_right_width", progress);
                editor.apply();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        Switch switch_check_level = findViewById(R.id.switch_left_liqid);
        if (Prefs.preferences == null) {
            Prefs.preferences = getSharedPreferences("screen_record",
                    Context.MODE_PRIVATE);
        }
        // Defaults to true, so the switch starts checked until the user turns it off and the false
        // value is stored.
        boolean  show_liqid = Prefs.preferences.getBoolean("show_liqid_right", true);
        switch_check_level.setChecked(show_liqid);
        switch_check_level.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (Prefs.preferences == null) {
                    Prefs.preferences = getSharedPreferences("screen_record",
                            Context.MODE_PRIVATE);
                }
                SharedPreferences.Editor editor = Prefs.preferences.edit();
                editor.putBoolean("show_liqid_right", isChecked);
                editor.apply();
            }
        });
        CardView cardPickColor = findViewById(R.id.cardPickColor);
        cardPickColor.setElevation(0f);
        String  strColor = Prefs.getLiquidColor(FloatingButtonActivity2.this);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // getLiquidColor must return a form such as "#RRGGBB", or onCreate stops here.
        cardPickColor.setCardBackgroundColor(Color.parseColor(strColor));
        cardPickColor.setOnClickListener(new ColorPickerClickListener(FloatingButtonActivity2.this,
                cardPickColor));

        CardView layout_admob = findViewById(R.id.layout_ad);
        // Load a native ad and show it inside the ad card
        t2_2.c().d(this, null);
        n_2 adClient = p_2.f.b;
        su adapterCreator = new su();
        g0_2 adLoaderBuilder = (g0_2) new j_2(adClient, this, "YOUR_NATIVE_AD_UNIT_ID",
                adapterCreator).d(this, false);
        FloatingButton2NativeAdBinder nativeAdBinder = new FloatingButton2NativeAdBinder(this, layout_admob);
        // A RemoteException here is only logged; building continues, and the loader is then built
        // without the ox listener.
        try {
            adLoaderBuilder.q4(new ox(nativeAdBinder));
        } catch (RemoteException e) {
            w30.h("Failed to add google native ad listener", e);
        }
        d_2 adLoader;
        // If b throws, a d_2 built around a new b3_2/c3_2 pair takes its place, so adLoader is
        // always assigned and the request on the last line still runs.
        try {
            adLoader = new d_2(this, adLoaderBuilder.b());
        } catch (RemoteException e) {
            w30.e("Failed to build AdLoader.", e);
            adLoader = new d_2(this, new b3_2(new c3_2()));
        }
        adLoader.a(new e_2(new e_2.a_2()));
    }
    /**
     * position is the index into actionNames; apply updates the in-memory store at once and writes
     * to disk in the background, so repeated selections never block the UI.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        if (Prefs.preferences == null) {
            Prefs.preferences = getSharedPreferences("screen_record",
                    Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = Prefs.preferences.edit();
        editor.putInt("right_action", position);
        editor.apply();
    }

    /**
     * Nothing is written when the selection clears, so the last stored right_action stays in
     * effect.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
}
