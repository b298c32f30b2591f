/*
 * Receives the result of one app-open ad load and writes it back into the AppOpenAdManager it was
 * built with: m gets the error, p the loaded object.
 */
package com.calrinia.swip_to_back;

/**
 * Ends an app-open ad load: a loaded ad is kept for the next ON_START, and either outcome lets a
 * new load start.
 */
public final class AppOpenAdLoadListener extends x5.a_2.LoadCallback {
    private final MyApplication.AppOpenAdManager manager;

    public AppOpenAdLoadListener(MyApplication.AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void m(v5.j_2 error) {
        // Only the loading flag changes on error; any appOpenAd already held is left in place.
        manager.isLoading = false;
    }

    @Override
    public void p(Object loaded) {
        manager.appOpenAd = (x5.a_2) loaded;
        manager.isLoading = false;
    }
}
