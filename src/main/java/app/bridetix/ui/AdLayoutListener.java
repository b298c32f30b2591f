/*
 * On the first global-layout pass of BackgroundActivity's ad container, this sets up the
 * activity's ad view once. It sets the unit id, then a size from f_2.a for the container width in
 * density-independent pixels, then hands adView.a a request built from e_2's builder. adRequested,
 * shared with the activity, makes every later pass do nothing.
 */
package app.bridetix.ui;

import android.view.ViewTreeObserver;

import v5.e_2;
import v5.f_2;

public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BackgroundActivity activity;

    public AdLayoutListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (!activity.adRequested) {
            activity.adRequested = true;
            activity.adView.setAdUnitId("YOUR_AD_UNIT_ID");

            float parentWidth = activity.adContainer.getWidth();
            if (parentWidth == 0) {
                parentWidth = BackgroundActivity.screenWidth;
            }

            // The width is converted from pixels to dp. For example, 1080 px at density 2.75 gives
            // 392.
            f_2 adSize = f_2.a(
                    activity,
                    (int) (parentWidth / activity.getResources().getDisplayMetrics().density));

            activity.adView.setAdSize(adSize);

            e_2.a_2 builder = new e_2.a_2();
            e_2 adRequest = new e_2(builder);

            activity.adView.a(adRequest);
        }
    }
}
