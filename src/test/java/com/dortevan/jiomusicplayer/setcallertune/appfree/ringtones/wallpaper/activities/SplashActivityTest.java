/*
 * Covers the splash screen's start-up call and its offline dialog. A successful call stores the
 * device id, the auth token and a dialogShow flag in the "MyPref" preferences. It also copies the
 * token and the app settings from the response into static MyCollection fields, then opens the
 * home screen. A failed call still opens the home screen but stores no token. When offline, the
 * splash shows a toast and a dialog: its yes button retries only once a connection is back, and
 * its no button finishes the splash.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.AppTestSupport;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.R;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.utils.MyApplication;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.utils.MyCollection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
    }

    @Test
    public void startSavesTheTokenAndSettingsThenOpensTheHomeScreen() throws Exception {
        // The Android id is set before launch because the splash reads it and stores it under
        // "mac_id".
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0a1b2c3d4e5f6071");
        Activity reached = AppTestSupport.launch();

        assertTrue(context instanceof MyApplication);
        assertTrue(reached instanceof RingtoneActivity);
        SharedPreferences pref = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        assertTrue(pref.getBoolean("dialogShow", false));
        assertEquals("0a1b2c3d4e5f6071", pref.getString("mac_id", null));
        assertNotNull(pref.getString("userAuthToken", null));
        // The token is kept in two places, the preferences and the static field, and both must
        // hold the same value.
        assertEquals(pref.getString("userAuthToken", null), MyCollection.auth_token);
        // These expected values are the ones the test backend returns, which shows that each
        // response field lands in its matching static field.
        assertEquals("ca-app-pub-0000000000000000/0000000002", MyCollection.app_admob_banner_id);
        assertEquals("100000000000001_200000000000005", MyCollection.app_fb_full_screen_id);
        assertEquals("0", MyCollection.is_fb_ads_available);
        assertEquals("3", MyCollection.latestVersionCode);
        assertEquals("http://www.media-host.example/apps/ringtones", MyCollection.AppsLink);
    }

    @Test
    public void aFailedSplashCallStillOpensTheHomeScreen() throws Exception {
        AppTestSupport.stopBackend();
        Activity reached = AppTestSupport.launch();

        assertTrue(reached instanceof RingtoneActivity);
        // No token is written when the call fails, so the home screen starts without one.
        assertNull(context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("userAuthToken", null));
    }

    @Test
    public void offlineShowsTheDialogAndYesRetriesOnceOnline() throws Exception {
        AppTestSupport.setOnline(false);
        // buildActivity(...).setup() runs the splash through resume directly instead of using
        // AppTestSupport.launch, so the test keeps hold of the splash and its dialog.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(context.getString(R.string.check_internet), ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ShadowToast.reset();
        // Pressing yes while still offline repeats the toast and keeps the dialog up instead of
        // retrying.
        dialog.findViewById(R.id.txtYes).performClick();
        assertEquals(context.getString(R.string.check_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        AppTestSupport.setOnline(true);
        // Once online, yes dismisses the dialog and makes the start-up call. follow is then
        // expected to reach RingtoneActivity, with the token set.
        dialog.findViewById(R.id.txtYes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AppTestSupport.follow(splash) instanceof RingtoneActivity);
        assertNotNull(MyCollection.auth_token);
    }

    @Test
    public void offlineNoClosesTheApp() {
        AppTestSupport.setOnline(false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        ShadowDialog.getLatestDialog().findViewById(R.id.txtNo).performClick();

        // No finishes the splash and starts nothing.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
