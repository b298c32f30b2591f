/*
 * Puts a native ad into a CardView on FloatingButtonActivity2 once the loader reports success. The
 * activity and the card come from the constructor. onNativeAdLoaded inflates the small template
 * layout, sets an unconfigured NativeAdStyles on it, passes the received object to the
 * TemplateView, and adds the view to the card.
 */
package app.screenrecord;

import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.calrinia.swip_to_back.R;
import com.calrinia.swip_to_back.recordscreen.FloatingButtonActivity2;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.internal.ads.nx;

import adloader.NativeAdContent;
import adstyles.NativeAdStyles;

public final class FloatingButton2NativeAdBinder implements NativeAdContent.LoadedListener {
    public final FloatingButtonActivity2 activity;
    public final CardView container;

    public FloatingButton2NativeAdBinder(FloatingButtonActivity2 floatingButtonActivity2, CardView cardView) {
        this.activity = floatingButtonActivity2;
        this.container = cardView;
    }

    @Override
    public final void onNativeAdLoaded(nx nxVar) {
        FloatingButtonActivity2 floatingButtonActivity2 = this.activity;
        // The view is inflated without a parent and gets layout params only when it is added to
        // the card. Repeated callbacks append more views rather than replacing one.
        View view = ((LayoutInflater) floatingButtonActivity2.getSystemService("layout_inflater")).inflate(R.layout.native_layout_small, null);
        NativeAdStyles styles = new NativeAdStyles();
        TemplateView templateView = view.findViewById(R.id.my_template);
        templateView.setStyles(styles);
        templateView.setNativeAd(nxVar);
        this.container.addView(view);
    }
}
