// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): the SDK loads its code from
// the Google Play services app at run time, which Robolectric has not. Only the members this app
// calls; no ad is ever served, so nothing loads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
