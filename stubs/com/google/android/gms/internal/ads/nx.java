// Stand-in for the Google Mobile Ads SDK's native ad: a blank ad object with no content.
package com.google.android.gms.internal.ads;

public final class nx {
    public nx() {
    }
}
