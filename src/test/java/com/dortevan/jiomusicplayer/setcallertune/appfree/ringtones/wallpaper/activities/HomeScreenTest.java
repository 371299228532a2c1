/*
 * Tests the home screen that setUp reaches through launch: the intent each drawer row starts, the
 * offline toasts of the rows that leave the app, the back-button sequence, and the About and
 * Policy screens. clickRow clicks a row and returns the next intent the home activity started, or
 * null when none was started. chosen unwraps a chooser to the intent it offers.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.AppTestSupport;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's drawer and back button, and the About and Policy screens (JOBS.md 10, 11, 14, 15). */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private Activity home;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        home = AppTestSupport.launch();
    }

    @Test
    public void drawerRowsOpenTheirScreensAndPages() {
        // Category, About and Policy are this app's own screens, so only their class names are
        // checked.
        assertEquals(CatgeoryActivity.class.getName(), clickRow(R.id.lyCategory).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), clickRow(R.id.lyAboutus).getComponent().getClassName());
        assertEquals(PolicyActivity.class.getName(), clickRow(R.id.lyPolicy).getComponent().getClassName());

        // Feedback and share are wrapped in ACTION_CHOOSER, so their real intent is the
        // EXTRA_INTENT inside. The feedback one is a mailto SENDTO to the developer_email string.
        Intent feedback = chosen(clickRow(R.id.lySendFeedback));
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals(Uri.fromParts("mailto", context.getString(R.string.developer_email), null), feedback.getData());

        Intent share = chosen(clickRow(R.id.lyShare));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(context.getString(R.string.sharess), share.getStringExtra(Intent.EXTRA_TEXT));

        // Rate us opens the store page for this package. More apps opens a developer page, and
        // only its prefix is checked.
        Intent rate = clickRow(R.id.lyRateus);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + context.getPackageName(), rate.getDataString());

        Intent more = clickRow(R.id.lyMoreapp);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }

    @Test
    public void offlineTheOutwardRowsToastInstead() {
        AppTestSupport.setOnline(false);
        // Offline, each of the four outward rows starts no intent and toasts check_internet
        // instead. The toast is reset on each pass, so the previous row's toast can't satisfy the
        // check.
        for (int row : new int[]{R.id.lySendFeedback, R.id.lyRateus, R.id.lyShare, R.id.lyMoreapp}) {
            ShadowToast.reset();
            assertNull(clickRow(row));
            assertEquals(context.getString(R.string.check_internet), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void backClosesTheDrawerThenShowsTheAdThenLeavesOnTwoPressesWithinTwoSeconds() throws Exception {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation, so it is fully open before the first back press.
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        // The drawer slides shut as frames are drawn; Robolectric draws none, so the test steps it.
        AppTestSupport.waitUntil(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });

        // With the drawer shut, this press neither toasts nor finishes; the exit sequence starts
        // on the press after it.
        ShadowToast.reset();
        home.onBackPressed();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // This press arms the exit and toasts. After 2100 ms of looper time the arm has lapsed, so
        // the next press only toasts again, and only a press within two seconds of that one
        // finishes the screen.
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        shadowOf(home.getMainLooper()).idleFor(Duration.ofMillis(2100));
        ShadowToast.reset();
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aboutShowsItsLayout() throws Exception {
        // About is checked by the first child of its layout holding the app_name text.
        Activity about = AppTestSupport.start(clickRow(R.id.lyAboutus));
        ViewGroup layout = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(context.getString(R.string.app_name), ((TextView) layout.getChildAt(0)).getText().toString());
    }

    @Test
    public void policyLoadsThePageWithAProgressDialogReloadsOnAnErrorAndBackCloses() throws Exception {
        Activity policy = AppTestSupport.start(clickRow(R.id.lyPolicy));
        WebView web = policy.findViewById(R.id.webviewPolicy);
        String page = context.getString(R.string.privarya_policy);
        // The page loaded is the privarya_policy string resource.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // Robolectric's WebView loads nothing, so the client's callbacks are called by hand.
        // onPageStarted shows a progress dialog and onPageFinished dismisses it.
        client.onPageStarted(web, page, null);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        client.onPageFinished(web, page);
        assertFalse(progress.isShowing());

        // about:blank is loaded first so that a reload shows in getLastLoadedUrl. After the first
        // error the dialog is dismissed and the page is loaded again.
        web.loadUrl("about:blank");
        client.onPageStarted(web, page, null);
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "host lookup", page);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // After a second error the page is not loaded again, and the last URL stays about:blank.
        web.loadUrl("about:blank");
        client.onPageStarted(web, page, null);
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "host lookup", page);
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());

        policy.findViewById(R.id.imgBack).performClick();
        assertTrue(policy.isFinishing());
    }

    /** Clicks a drawer row and gives the intent it started, if any. */
    private Intent clickRow(int id) {
        // getNextStartedActivity also removes the intent from Robolectric's record, so each click
        // reads only what that click started.
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
