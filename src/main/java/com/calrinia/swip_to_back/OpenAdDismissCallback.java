/*
 * Dismissal handler for one shown app-open ad. In k it resets the shared AppOpenAdManager state
 * and loads the next ad with the activity given at construction.
 */
package com.calrinia.swip_to_back;

import android.app.Activity;

/**
 * After an app-open ad is dismissed, drops it, allows the next show and starts loading the next
 * ad.
 */
public final class OpenAdDismissCallback extends androidx.activity.result.c_2 {
    private final MyApplication.AppOpenAdManager manager;
    private final OpenAdShowCallback showCallback;
    private final Activity activity;

    public OpenAdDismissCallback(MyApplication.AppOpenAdManager manager, OpenAdShowCallback showCallback,
                                 Activity activity) {
        this.manager = manager;
        this.showCallback = showCallback;
        this.activity = activity;
    }

    @Override
    public void k() {
        // Both fields are cleared before loadAd runs, so the manager holds no ad and no show in
        // progress when the new load starts.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        manager.loadAd(activity);
    }
}
