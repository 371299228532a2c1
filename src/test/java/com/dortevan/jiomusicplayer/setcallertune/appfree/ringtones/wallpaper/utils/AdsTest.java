/*
 * Robolectric tests of how a screen chooses its ad network. Each test opens a screen, takes the
 * banner view placed as the first child of the R.id.adView layout, and checks its unit or
 * placement id against the interstitial stored in MyCollection's static fields. The tests write
 * those static fields directly before opening a screen, so the screen built after the change is
 * the one being checked. Where the Facebook path is wanted, a Facebook app is first registered in
 * Robolectric's package manager.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.LinearLayout;

import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.AppTestSupport;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.R;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.activities.PolicyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ads (JOBS.md 16): a screen's banner and interstitial, Facebook's or AdMob's, with their unit ids. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The application context serves both for building the intents and for reaching the shadow
     * package manager.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Called before each test, ahead of any launch() or start().
        AppTestSupport.startBackend();
    }

    @Test
    public void adMobWithTheSplashResponsesIds() throws Exception {
        Activity home = AppTestSupport.launch();

        // This test changes no static field, so the home screen gets AdMob views. The two expected
        // ids differ only in their last digit, so a banner given the interstitial id would fail
        // here.
        com.google.android.gms.ads.AdView banner = (com.google.android.gms.ads.AdView) banner(home);
        assertEquals("ca-app-pub-0000000000000000/0000000002", banner.getAdUnitId());
        assertEquals("ca-app-pub-0000000000000000/0000000003", MyCollection.interstitialAd.getAdUnitId());
    }

    @Test
    public void facebookWhenTheResponseAllowsItAndAFacebookAppIsInstalled() throws Exception {
        AppTestSupport.launch();
        // Set after launch(), so whatever launch() left in the flag is overwritten before
        // PolicyActivity is started.
        MyCollection.is_fb_ads_available = "1";
        install("com.facebook.lite");

        com.facebook.ads.AdView banner = (com.facebook.ads.AdView) banner(AppTestSupport.start(new Intent(context, PolicyActivity.class)));
        assertEquals("100000000000001_200000000000002", banner.getPlacementId());
        assertEquals("100000000000001_200000000000005", MyCollection.fbinterstitialAd.getPlacementId());

        // The flag stays "1" but the package is removed, and the newly started PolicyActivity
        // falls back to AdMob. An installed Facebook app is therefore needed on top of the flag.
        shadowOf(context.getPackageManager()).deletePackage("com.facebook.lite");
        assertTrue(banner(AppTestSupport.start(new Intent(context, PolicyActivity.class))) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void theStringResourcesIdsWhenTheResponseGaveNone() throws Exception {
        // Two ids are emptied and two are nulled, so both empty and null must lead to the string
        // resources. Here com.facebook.katana is installed instead of the lite app.
        MyCollection.app_fb_banner_id = "";
        MyCollection.app_fb_full_screen_id = null;
        MyCollection.app_admob_banner_id = null;
        MyCollection.app_admob_interstitial_id = "";
        MyCollection.is_fb_ads_available = "1";
        install("com.facebook.katana");

        com.facebook.ads.AdView facebook = (com.facebook.ads.AdView) banner(AppTestSupport.start(new Intent(context, PolicyActivity.class)));
        assertEquals(context.getString(R.string.fb_banner), facebook.getPlacementId());
        assertEquals(context.getString(R.string.fb_interstitial), MyCollection.fbinterstitialAd.getPlacementId());

        // Only the flag changes, and the same emptied ids must now fall back to the AdMob string
        // resources.
        MyCollection.is_fb_ads_available = "0";
        com.google.android.gms.ads.AdView adMob = (com.google.android.gms.ads.AdView) banner(AppTestSupport.start(new Intent(context, PolicyActivity.class)));
        assertEquals(context.getString(R.string.admob_banner), adMob.getAdUnitId());
        assertEquals(context.getString(R.string.admob_interstitial), MyCollection.interstitialAd.getAdUnitId());
    }

    private static android.view.View banner(Activity screen) {
        // Throws ClassCastException if R.id.adView is not a LinearLayout. If the layout holds no
        // child yet, it returns null, and the caller's getter then fails.
        return ((LinearLayout) screen.findViewById(R.id.adView)).getChildAt(0);
    }

    private void install(String packageName) {
        // Only packageName is set, which is enough for the shadow package manager to report the
        // package as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }
}
