// Stand-in for the Google Mobile Ads SDK's internal mediation adapter creator: holds nothing.
package com.google.android.gms.internal.ads;

public final class su {
    public su() {
    }
}
