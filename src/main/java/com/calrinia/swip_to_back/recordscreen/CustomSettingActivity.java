/*
 * Recording settings screen that toggles between a quick mode and a custom mode. The two switches
 * mirror each other: each listener calls applyQuickMode or applyCustomMode, which store
 * mode_setting_record (1 quick, 2 custom), set both switches and show either the definition and
 * audio rows or the container holding SettingsFragment. The definition radio group and the audio
 * switch write straight to shared preferences, with Prefs.preferences loaded from "screen_record"
 * whenever it is null. SettingsFragment inflates pref_main and fills each list preference from the
 * stored values.
 */
package com.calrinia.swip_to_back.recordscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.fragment.app.y_2;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;
import androidx.preference.e_2;

import app.dialog.Prefs;

import com.calrinia.swip_to_back.R;

public class CustomSettingActivity extends g.d_2 {

    /**
     * These views are looked up in onCreate, and applyQuickMode and applyCustomMode use them, so
     * those methods must only run after the lookups.
     */
    public Switch quickSettingSwitch;
    public Switch customSettingSwitch;
    public LinearLayout definitionLayout;
    public LinearLayout audioQuickLayout;
    public LinearLayout customSettingLayout;

    public Switch audioQuickSwitch;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(Color.parseColor("#f2f2f2"));
        getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
        setContentView(R.layout.hd_capture_setting);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        quickSettingSwitch = findViewById(R.id.btn_quick_setting);
        customSettingSwitch = findViewById(R.id.btn_custom_setting);

        // Unchecking quick means custom. setChecked inside the apply methods re-enters these
        // listeners only when a switch really changes state, so the loop ends after one round:
        // turning quick on calls applyQuickMode, which unchecks custom, whose listener calls
        // applyQuickMode again, and by then both switches already match.
        quickSettingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked){
                    applyCustomMode();
                }else {
                    applyQuickMode();
                }
            }
        });

        customSettingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    applyCustomMode();
                }else {
                    applyQuickMode();
                }
            }
        });

        RadioGroup  radioGroup = findViewById(R.id.radioGroup);

        // The hd flag is true only when the checked button's label equals the high_definition
        // string, so it follows the shown text, not the view id.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton selectedRadioButton = findViewById(checkedId);
                if (selectedRadioButton != null){
                    Prefs.setHdRecord(CustomSettingActivity.this, selectedRadioButton.getText().toString()
                            .equals(getResources().getString(R.string.high_definition)));
                }
            }
        });

        RadioButton defineRadioBtn = findViewById(R.id.radioOption1);
        RadioButton hDRadioBtn = findViewById(R.id.radioOption2);

        if (Prefs.preferences == null) {
            Prefs.preferences = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        Prefs.preferences.edit();

        // hd_record defaults to false, so the first option is selected when nothing is stored. The
        // group listener is already attached, so these setChecked calls may also reach
        // Prefs.setHdRecord.
        boolean checked = Prefs.preferences.getBoolean("hd_record", false);
        if (checked) {
            defineRadioBtn.setChecked(false);
            hDRadioBtn.setChecked(true);
        }else {
            defineRadioBtn.setChecked(true);
            hDRadioBtn.setChecked(false);
        }

        audioQuickSwitch = findViewById(R.id.check_record_audio_quick);

        if (Prefs.preferences == null) {
            Prefs.preferences = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        Prefs.preferences.edit();

        // Quick-mode audio defaults to on; the switch is set before its listener is attached, so
        // restoring it writes nothing back.
        boolean checkedRecordAudio = Prefs.preferences.getBoolean("audio_quick_record", true);
        if (checkedRecordAudio) {
            audioQuickSwitch.setChecked(true);
        }else {
            audioQuickSwitch.setChecked(false);
        }
        audioQuickSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (Prefs.preferences == null) {
                    Prefs.preferences = CustomSettingActivity.this.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
                }
                // apply() saves in the background, but later reads of the same preferences object
                // see the new value at once.
                Prefs.preferences.
                        edit().putBoolean("audio_quick_record", isChecked).apply();
            }
        });

        definitionLayout = findViewById(R.id.layout_difinition);
        audioQuickLayout = findViewById(R.id.layout_audio_quick);

        customSettingLayout = findViewById(R.id.layout_custom_setting);
        // SettingsFragment goes into a transaction on B.a.n with the layout_custom_setting
        // container id, so it lives inside the view that only custom mode shows.
        y_2 supportFragmentManager = B.a.n;
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager);

        transaction.e(R.id.layout_custom_setting, new SettingsFragment(), null, 2);
        transaction.d(false);

        if (Prefs.preferences == null) {
            Prefs.preferences = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        Prefs.preferences.edit();
        // Runs after every listener is attached, so the restored mode also syncs both switches
        // through them; an unset mode_setting_record counts as 1, the quick mode.
        if(Prefs.preferences.getInt("mode_setting_record",1) == 1){
            applyQuickMode();
        }else {
            applyCustomMode();
        }
    }

    /**
     * Stores mode 2 before touching any view; any exception is caught and dropped, so a failure
     * part-way still leaves the stored mode updated.
     */
    public final void applyCustomMode(){
        try {
            if (Prefs.preferences == null) {
                Prefs.preferences = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            Prefs.preferences.edit()
                    .putInt("mode_setting_record", 2).apply();
            quickSettingSwitch.setChecked(false);
            customSettingSwitch.setChecked(true);

            setDisableLayout(definitionLayout);
            setDisableLayout(audioQuickLayout);

            customSettingLayout.setVisibility(View.VISIBLE);

            setEnableLayout(null);
            setEnableLayout(null);
            setEnableLayout(null);
            setEnableLayout(null);
            setEnableLayout(null);
            setEnableLayout(null);
            setEnableLayout(null);
            setEnableLayout(null);
            setEnableLayout(null);
            setEnableLayout(null);
            setEnableLayout(null);

        }catch (Exception x){
        }
    }

    /**
     * Counterpart of applyCustomMode: stores mode 1, checks only the quick switch, hides the
     * fragment container and shows the definition and audio rows, dropping exceptions the same
     * way.
     */
    public final void applyQuickMode(){
        try {
            if (Prefs.preferences == null) {
                Prefs.preferences = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            Prefs.preferences.edit()
                    .putInt("mode_setting_record", 1).apply();
            quickSettingSwitch.setChecked(true);
            customSettingSwitch.setChecked(false);

            customSettingLayout.setVisibility(View.GONE);

            setEnableLayout(definitionLayout);
            setEnableLayout(audioQuickLayout);

            setDisableLayout(null);
            setDisableLayout(null);
            setDisableLayout(null);
            setDisableLayout(null);
            setDisableLayout(null);
            setDisableLayout(null);
            setDisableLayout(null);
            setDisableLayout(null);
            setDisableLayout(null);
            setDisableLayout(null);
            setDisableLayout(null);
        }catch (Exception x){
        }
    }

    /**
     * Besides hiding the row, it is made unclickable and faded, so it stays inert if it is later
     * shown without going through setEnableLayout.
     */
    public void setDisableLayout(View layout) {
        layout.setClickable(false);
        layout.setAlpha(0.3f);
        layout.setVisibility(View.GONE);
    }
    /**
     * Undoes each change setDisableLayout makes: clickable again, full opacity and visible.
     */
    public void setEnableLayout(View layout) {
        layout.setClickable(true);
        layout.setAlpha(1.0f);
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Preference list for custom mode, built from R.xml.pref_main. It implements Preference.d_2,
     * places itself in each list preference's o field, then gives each list its stored value.
     */
    public static class SettingsFragment extends androidx.preference.b_2 implements Preference.d_2 {

        public ListPreference outputFormatPref;
        public ListPreference bitratePref;
        public ListPreference fpsPref;
        public ListPreference resolutionPref;
        public ListPreference videoEncoderPref;
        public ListPreference audioSourcePref;
        public SwitchPreference audioSwitchPref;

        @Override
        public final void Y() {
        }

        @Override
        public final void x(Bundle savedInstanceState) {
            super.x(savedInstanceState);

            // d0 is only set once super.x has run, hence the call order above and the exception
            // when it is still null.
            e_2 preferenceManager = d0;
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = S();
            PreferenceScreen oldScreen = preferenceManager.g;
            // The manager's e flag is true only while the XML is inflated and any pending editor d
            // is applied, and is reset right after.
            preferenceManager.e = true;
            k2.e_2 inflater = new k2.e_2(context, preferenceManager);


            // The inflater gets the manager's previous screen with the parser, and the finally
            // block closes the parser even when inflation throws.
            XmlResourceParser parser = context.getResources().getXml(R.xml.pref_main);
            PreferenceScreen screen;
            try {
                screen = (PreferenceScreen) inflater.c(parser, oldScreen);
            } finally {
                parser.close();
            }

            screen.n(preferenceManager);


            SharedPreferences.Editor editor = preferenceManager.d;
            if (editor != null) {
                editor.apply();
            }
            preferenceManager.e = false;

            e_2 currentManager = d0;
            PreferenceScreen mPreferenceScreen = currentManager.g;
            // A screen is installed only when it differs from the current one: the old one gets
            // q(), f0 is set, and message 1 goes to i0 only when g0 holds and none is queued, so
            // repeated swaps queue at most one.
            if (screen != mPreferenceScreen) {
                if (mPreferenceScreen != null) {
                    mPreferenceScreen.q();
                }
                currentManager.g = screen;

                f0 = true;
                if (g0 && !i0.hasMessages(1)) {
                    i0.obtainMessage(1).sendToTarget();
                }
            }
            // Each preference is found through its key string resource; a missing list preference
            // stays null and is skipped when the o fields are set.
            audioSwitchPref  = (SwitchPreference) d(t(R.string.key_record_audio));

            audioSourcePref = (ListPreference) d(t(R.string.key_audio_source));
            if (audioSourcePref != null)
                audioSourcePref.o = this;

            videoEncoderPref = (ListPreference) d(t(R.string.key_video_encoder));
            if (videoEncoderPref != null) videoEncoderPref.o = this;


            resolutionPref = (ListPreference) d(t(R.string.key_video_resolution));
            if (resolutionPref != null) resolutionPref.o = this;


            fpsPref = (ListPreference) d(t(R.string.key_video_fps));
            if (fpsPref != null) fpsPref.o = this;


            bitratePref = (ListPreference) d(t(R.string.key_video_bitrate));
            if (bitratePref != null) bitratePref.o = this;

            outputFormatPref = (ListPreference) d(t(R.string.key_output_format));
            if (outputFormatPref != null) outputFormatPref.o = this;

            // Stored values come from e_2.a(i()); audio recording defaults to true and each list
            // key to null.
            if (i() != null) {
                SharedPreferences sharedPreferences = e_2.a(i());

                String resolution = sharedPreferences.getString("key_video_resolution", null);

                boolean isRecordAudio = sharedPreferences.getBoolean("key_record_audio", true);

                String audioSource = sharedPreferences.getString("key_audio_source", null);

                String videoEncoder = sharedPreferences.getString("key_video_encoder", null);

                String fps = sharedPreferences.getString("key_video_fps", null);

                String bitrate = sharedPreferences.getString("key_video_bitrate", null);

                String outputFormat = sharedPreferences.getString("key_output_format", null);

                audioSwitchPref.A(isRecordAudio);

                // A null stored value falls back to the string under the preference's own key v,
                // or an empty string when that is unset too; otherwise d0 at index A(value) is
                // passed to C. For example, with no key_video_fps saved, fpsPref gets whatever its
                // own key holds.
                audioSourcePref.C(audioSource == null ? e_2.a(audioSourcePref.k).getString(audioSourcePref.v, "") : audioSourcePref.d0[audioSourcePref.A(audioSource)]);
                videoEncoderPref.C(videoEncoder == null ? e_2.a(videoEncoderPref.k).getString(videoEncoderPref.v, "") : videoEncoderPref.d0[videoEncoderPref.A(videoEncoder)]);
                resolutionPref.C(resolution == null ? e_2.a(resolutionPref.k).getString(resolutionPref.v, "") : resolutionPref.d0[resolutionPref.A(resolution)]);
                fpsPref.C(fps == null ? e_2.a(fpsPref.k).getString(fpsPref.v, "") : fpsPref.d0[fpsPref.A(fps)]);
                bitratePref.C(bitrate == null ? e_2.a(bitratePref.k).getString(bitratePref.v, "") : bitratePref.d0[bitratePref.A(bitrate)]);
                outputFormatPref.C(outputFormat == null ? e_2.a(outputFormatPref.k).getString(outputFormatPref.v, "") : outputFormatPref.d0[outputFormatPref.A(outputFormat)]);
            }
        }
    }
}
