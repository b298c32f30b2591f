/*
 * Receives the color picked in the dialog opened by ColorPickerClickListener, paints that
 * listener's card with it and hands it to s0_2.c under the key color_liqid.
 */
package com.calrinia.swip_to_back.recordscreen;

import android.content.Context;
import android.graphics.Color;

import androidx.fragment.app.s0_2;

import g9.b_2;

import j9.a_2;

import app.dialog.Prefs;

public final class ColorSelectedListener implements a_2 {

    public final ColorPickerClickListener colorPickerClickListener;
    public ColorSelectedListener(ColorPickerClickListener colorPickerClickListener) {
        this.colorPickerClickListener = colorPickerClickListener;
    }

    @Override
    public void b(b_2 colorEnvelope) {

        // colorEnvelope.a is used as hex digits with no leading '#'; for example FF2196F3 becomes
        // #FF2196F3, which Color.parseColor reads as alpha, red, green, blue.
        colorPickerClickListener.cardView.setCardBackgroundColor(Color.parseColor("#"+colorEnvelope.a));

        String hexColor = "#"+colorEnvelope.a;

        if (Prefs.preferences == null) {
            Prefs.preferences = colorPickerClickListener.activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        s0_2.c(Prefs.preferences, "color_liqid", hexColor);

    }

}
