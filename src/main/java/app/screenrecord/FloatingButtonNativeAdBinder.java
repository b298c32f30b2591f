/*
 * Puts a native ad into a CardView on FloatingButtonActivity once the loader reports success. The
 * activity and the card are fixed at construction. onNativeAdLoaded inflates the small template
 * layout, sets a new NativeAdStyles with nothing configured, passes the received object to the
 * TemplateView, and appends the view to the card.
 */
package app.screenrecord;

import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.calrinia.swip_to_back.R;
import com.calrinia.swip_to_back.recordscreen.FloatingButtonActivity;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.internal.ads.nx;

import adloader.NativeAdContent;
import adstyles.NativeAdStyles;

public final class FloatingButtonNativeAdBinder implements NativeAdContent.LoadedListener {
    public final FloatingButtonActivity activity;
    public final CardView container;

    public FloatingButtonNativeAdBinder(FloatingButtonActivity floatingButtonActivity, CardView cardView) {
        this.activity = floatingButtonActivity;
        this.container = cardView;
    }

    @Override
    public final void onNativeAdLoaded(nx nxVar) {
        FloatingButtonActivity floatingButtonActivity = this.activity;
        // Inflating with a null parent leaves the view's layout params to be set when the card
        // adds it. Each callback adds a further view instead of replacing the last.
        View view = ((LayoutInflater) floatingButtonActivity.getSystemService("layout_inflater")).inflate(R.layout.native_layout_small, null);
        NativeAdStyles styles = new NativeAdStyles();
        TemplateView templateView = view.findViewById(R.id.my_template);
        templateView.setStyles(styles);
        templateView.setNativeAd(nxVar);
        this.container.addView(view);
    }
}
