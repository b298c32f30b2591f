// Stand-in for the dhaval2404 ColorPickerView: the same colour field as the skydoves stand-in,
// picked by touch; each pick is reported to the listener set with setColorListener, and
// setColor(color) makes a colour the picked one.
package com.github.dhaval2404.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import callback.ColorSelectionListener;
import colorutil.ColorFormat;

public class ColorPickerView extends com.skydoves.colorpickerview.ColorPickerView {
    private ColorSelectionListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorListener(ColorSelectionListener listener) {
        this.listener = listener;
    }

    public void setColor(int color) {
        this.color = color | 0xFF000000;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean picked = super.onTouchEvent(event);
        if (picked && listener != null) {
            listener.onColorSelected(ColorFormat.toHex(getColor()), getColor());
        }
        return picked;
    }
}
