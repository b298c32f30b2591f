/*
 * Keeps MenuActivity.interstitialAd in step with an ad load. The override m, given a v5.j_2, sets
 * the field to null. The override p stores the object it receives, cast to f6.a_2.
 */
package app.bridetix.ui;

import com.calrinia.swip_to_back.MenuActivity;

public final class AdLoadCallback extends f6.b_2 {
    private final MenuActivity activity;

    public AdLoadCallback(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void m(v5.j_2 error) {
        activity.interstitialAd = null;
    }

    @Override
    public void p(Object loaded) {
        activity.interstitialAd = (f6.a_2) loaded;
    }
}
