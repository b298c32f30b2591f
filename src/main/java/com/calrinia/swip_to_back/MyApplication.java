/*
 * Tracks the foreground activity and, whenever onMoveToForeground runs, either shows a stored
 * x5.a_2 object with that activity or starts loading one. onCreate registers this object for
 * activity lifecycle callbacks and creates the AppOpenAdManager that holds the shared state:
 * isLoading, isShowingAd and appOpenAd. onActivityStarted records currentActivity unless
 * isShowingAd is true, and onMoveToForeground reads both to choose its path. Within this file
 * isLoading and isShowingAd are only ever set to true and appOpenAd only starts as null; the
 * manager itself is handed to AppOpenAdLoadListener and OpenAdDismissCallback.
 */
package com.calrinia.swip_to_back;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import c6.t2_2;

import v5.e_2;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public AppOpenAdManager appOpenAdManager;
    /**
     * Last activity started while no ad was showing; null until the first onActivityStarted.
     */
    public Activity currentActivity;

    @Override
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        try {
            MobileAdsInitListener initListener = new MobileAdsInitListener();
            // Any exception from this call is swallowed, so application startup continues.
            t2_2.c().d(this, initListener);
        } catch (Exception unused) {
        }

        ProcessLifecycleOwner.s.p.a(this);
        // Must exist before any activity starts, because onActivityStarted reads its isShowingAd.
        this.appOpenAdManager = new AppOpenAdManager();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // While isShowingAd is true, newly started activities are not recorded, so currentActivity
        // keeps the one current when showing began.
        if (!this.appOpenAdManager.isShowingAd) {
            this.currentActivity = activity;
        }
    }

    public interface AdDismissListener {
    }

    /**
     * Inner class, so each instance is tied to this application object and shares its flags with
     * onMoveToForeground and onActivityStarted.
     */
    public final class AppOpenAdManager {
        public x5.a_2 appOpenAd = null;
        public boolean isLoading = false;
        public boolean isShowingAd = false;

        public final void loadAd(Activity activity) {
            // Starts at most one request while isLoading is true and none once appOpenAd is set;
            // loadAd never clears isLoading itself.
            if (!this.isLoading && this.appOpenAd == null) {
                this.isLoading = true;
                e_2 adRequest = new e_2(new e_2.a_2());
                AppOpenAdLoadListener appOpenAdLoadListener = new AppOpenAdLoadListener(this);
                x5.a_2.b(activity, "YOUR_APP_OPEN_AD_UNIT_ID", adRequest, appOpenAdLoadListener);
            }
        }

    }

    /**
     * Picks one of three paths: already showing, so only log; nothing stored, so load; otherwise
     * show the stored object.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Can be null if no activity has started yet; it is passed on unchanged.
        Activity activity = this.currentActivity;
        AppOpenAdManager manager = this.appOpenAdManager;
        OpenAdShowCallback openAdShowCallback = new OpenAdShowCallback();
        if (manager.isShowingAd) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
        } else if (manager.appOpenAd == null) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            manager.loadAd(activity);
        } else {
            // The dismiss callback is attached and isShowingAd set before d is called, so an
            // activity started during showing is not recorded as current.
            manager.appOpenAd.c(new OpenAdDismissCallback(manager, openAdShowCallback, activity));
            manager.isShowingAd = true;
            manager.appOpenAd.d(activity);
        }
    }
}
