// Stand-in for the Google Mobile Ads SDK's AdRequest and its Builder. The request carries
// nothing: the stand-in ads are blank.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
