/*
 * A Switch subclass built from layout XML through the two-argument constructor, adding only setOn.
 */
package com.calrinia.swip_to_back.recordscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * The main menu's show-button switch; setOn sets its checked state, which notifies its listener.
 */
public class OnOffSwitch extends Switch {
    public OnOffSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOn(boolean on) {
        // setChecked calls the listener only when the state changes, so setOn with the current
        // state is silent.
        setChecked(on);
    }
}
