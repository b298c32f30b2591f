/*
 * Implements an interface with one empty method; MyApplication passes it during startup.
 */
package com.calrinia.swip_to_back;

public final class MobileAdsInitListener implements a6.c_2 {
    @Override
    public final void a() {
    }
}
