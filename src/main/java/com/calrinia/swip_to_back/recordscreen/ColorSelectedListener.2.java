package com.calrinia.swip_to_back.recordscreen;

import android.content.Context;
import android.graphics.Color;

import androidx.fragment.app.s0_2;

import app.dialog.Prefs;

import g9.b_2;

import j9.a_2;

public final class ColorSelectedListener implements a_2 {
    public final ColorPickerClickListener clickListener;


    @Override
    public final void b(b_2 envelope) {
        // envelope.a must be bare hex digits, because "#" is prepended before parsing.
        clickListener.cardView.setCardBackgroundColor(Color.parseColor("#" + envelope.a));
        // The color is stored in the same "#"-prefixed form that parseColor just accepted.
        String value ="#" + envelope.a;
        if (Prefs.prefs == null) {
            Prefs.prefs = clickListener.activity.getSharedPreferences("swipe_to_back",
                    Context.MODE_PRIVATE);
        }
        s0_2.c(Prefs.prefs,"color_liqid",value);
    }

    public ColorSelectedListener(ColorPickerClickListener param1) {
        this.clickListener = param1;
    }
}
