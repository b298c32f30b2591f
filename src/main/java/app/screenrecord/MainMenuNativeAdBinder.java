/*
 * Puts a native ad into a CardView on MainMenuActivity once the loader reports success. Unlike the
 * other binders, it inflates the full-size native_layout, not the small one. It styles the
 * TemplateView with an unconfigured NativeAdStyles, passes it the received object and adds the
 * view to the card.
 */
package app.screenrecord;

import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.calrinia.swip_to_back.R;
import com.calrinia.swip_to_back.recordscreen.MainMenuActivity;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.internal.ads.nx;

import adloader.NativeAdContent;
import adstyles.NativeAdStyles;

public final class MainMenuNativeAdBinder implements NativeAdContent.LoadedListener {
    public final MainMenuActivity activity;
    public final CardView container;

    public MainMenuNativeAdBinder(MainMenuActivity mainMenuActivity, CardView cardView) {
        this.activity = mainMenuActivity;
        this.container = cardView;
    }

    @Override
    public final void onNativeAdLoaded(nx nxVar) {
        MainMenuActivity mainMenuActivity = this.activity;
        // Inflating with a null parent defers layout params until addView attaches the view. Every
        // callback appends another view.
        View view = ((LayoutInflater) mainMenuActivity.getSystemService("layout_inflater")).inflate(R.layout.native_layout, null);
        NativeAdStyles styles = new NativeAdStyles();
        TemplateView templateView = view.findViewById(R.id.my_template);
        templateView.setStyles(styles);
        templateView.setNativeAd(nxVar);
        this.container.addView(view);
    }
}
