// Stand-in for Facebook Audience Network (an ad service, not rebuilt here): the SDK loads its
// code at run time, which Robolectric cannot do. Only the members this app calls; no ad is ever
// served, so nothing loads.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
