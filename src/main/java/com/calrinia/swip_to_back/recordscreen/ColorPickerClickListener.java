/*
 * Builds and shows a color picker dialog each time its view is clicked. A picked color goes to
 * ColorSelectedListener, which reads this listener's activity and cardView to repaint the card and
 * store the hex string, while DismissClickListener only closes the dialog.
 */
package com.calrinia.swip_to_back.recordscreen;

import a0.c_2;

import android.app.Activity;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.skydoves.colorpickerview.ColorPickerView;

import g9.f_2;

public final class ColorPickerClickListener implements View.OnClickListener {

    public final Activity activity;
    public final CardView cardView;

    public ColorPickerClickListener(Activity activity, CardView cardView) {
        this.activity = activity;
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {
        f_2 builder = new f_2(activity);
        builder.i();
        ColorPickerView colorPickerView = builder.d;
        if (colorPickerView != null) {
            // The skydoves picker saves its selection under this name, so reopening the dialog
            // starts from the last color picked.
            colorPickerView.setPreferenceName("MyColorPickerDialog");
        }
        builder.h(new ColorSelectedListener(ColorPickerClickListener.this));
        builder.g(new DismissClickListener());
        builder.e = true;
        builder.f = true;
        builder.g = c_2.e(builder.getContext(), 12);
        builder.create().show();
    }
}
