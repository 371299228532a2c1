// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): the SDK loads its code from
// the Google Play services app at run time, which Robolectric has not. Only the members this app
// calls; no ad is ever served, so nothing loads.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
