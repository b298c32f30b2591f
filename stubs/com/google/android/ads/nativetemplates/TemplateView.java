// Stand-in for the Google native ad templates' TemplateView: a FrameLayout usable from layout
// XML that keeps its styles and native ad but shows nothing of them (the ads are blank).
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.nx;

import adstyles.NativeAdStyles;

public class TemplateView extends FrameLayout {
    private NativeAdStyles styles;
    private nx nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeAdStyles styles) {
        this.styles = styles;
    }

    public void setNativeAd(nx nativeAd) {
        this.nativeAd = nativeAd;
    }
}
