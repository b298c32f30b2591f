/*
 * Puts a native ad into a CardView on ColorMenuAssitiveActivity once the ad loader reports
 * success. The activity and the card are captured at construction. When onNativeAdLoaded runs, it
 * inflates the small template layout, gives it a new NativeAdStyles with nothing set on it, passes
 * the received object to the TemplateView, and adds the result to the card.
 */
package app.screenrecord;

import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.calrinia.swip_to_back.R;
import com.calrinia.swip_to_back.recordscreen.ColorMenuAssitiveActivity;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.internal.ads.nx;

import adloader.NativeAdContent;
import adstyles.NativeAdStyles;

public final class ColorMenuNativeAdBinder implements NativeAdContent.LoadedListener {
    public final ColorMenuAssitiveActivity activity;
    public final CardView container;

    public ColorMenuNativeAdBinder(ColorMenuAssitiveActivity colorMenuAssitiveActivity, CardView cardView) {
        this.activity = colorMenuAssitiveActivity;
        this.container = cardView;
    }

    @Override
    public final void onNativeAdLoaded(nx nxVar) {
        ColorMenuAssitiveActivity colorMenuAssitiveActivity = this.activity;
        // The view is inflated with a null parent and gets real layout params only when addView
        // attaches it to the card. Each callback appends another view and never replaces an
        // earlier one.
        View view = ((LayoutInflater) colorMenuAssitiveActivity.getSystemService("layout_inflater")).inflate(R.layout.native_layout_small, null);
        NativeAdStyles styles = new NativeAdStyles();
        TemplateView templateView = view.findViewById(R.id.my_template);
        templateView.setStyles(styles);
        templateView.setNativeAd(nxVar);
        this.container.addView(view);
    }
}
