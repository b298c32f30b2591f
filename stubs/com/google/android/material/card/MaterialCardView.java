// Stand-in for Material Components' MaterialCardView: a CardView (see that stand-in).
package com.google.android.material.card;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class MaterialCardView extends CardView {
    public MaterialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
