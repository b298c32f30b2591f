package com.calrinia.swip_to_back.recordscreen;

import a0.c_2;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.skydoves.colorpickerview.ColorPickerView;

import g9.f_2;

/**
 * Opens a color picker. Choosing a color recolors the card and saves it through
 * ColorSelectedListener.
 */
public final class ColorPickerClickListener implements View.OnClickListener {
    public final FloatingButtonActivity2  activity;
    public final CardView cardView;

    @Override
    public final void onClick(View view) {
        f_2 builder=new f_2(activity);
        builder.i();
        ColorPickerView pickerView = builder.d;
        // The picker view may be null, so the preference name is set only when it exists.
        if (pickerView != null) {
            // A preference name lets the picker restore its previous selection the next time it
            // opens.
            pickerView.setPreferenceName("MyColorPickerDialog");
        }

        builder.h(new ColorSelectedListener(this));
        builder.g(new DismissDialogListener());
        builder.e = true;
        builder.f = true;
        builder.g = c_2.e(builder.getContext(), 12);
        builder.create().show();
    }

    public ColorPickerClickListener(FloatingButtonActivity2 param1, CardView param2) {
        this.activity = param1;
        this.cardView = param2;
    }
}
