// Stand-in for the Google Mobile Ads SDK's banner AdView. Plain: a(...) fetches nothing and
// shows a blank placeholder view of the set ad size.
package v5;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class g_2 extends FrameLayout {
    private String adUnitId;
    private f_2 adSize;

    public g_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void a(e_2 request) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // An unset size or unit id is tolerated here, while AdView's loadAd throws for either.
        int width = adSize == null ? LayoutParams.MATCH_PARENT : Math.round(adSize.widthDp * density);
        int height = adSize == null ? LayoutParams.WRAP_CONTENT : Math.round(adSize.heightDp * density);
        addView(new View(getContext()), new LayoutParams(width, height));
    }
}
