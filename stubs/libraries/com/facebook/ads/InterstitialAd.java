// Stand-in for Facebook Audience Network (an ad service, not rebuilt here): the SDK loads its
// code at run time, which Robolectric cannot do. Only the members this app calls; no ad is ever
// served, so nothing loads.
package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

public class InterstitialAd implements Ad {
    private final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
    }

    public void loadAd(EnumSet<CacheFlag> cacheFlags) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
