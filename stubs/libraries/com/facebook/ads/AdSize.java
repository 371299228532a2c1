// Stand-in for Facebook Audience Network (an ad service, not rebuilt here): the SDK loads its
// code at run time, which Robolectric cannot do. Only the members this app calls; no ad is ever
// served, so nothing loads.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50), BANNER_HEIGHT_90(90);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
