/*
 * Shows a web page, whose address comes from the privarya_policy string resource, in a WebView
 * with a banner ad below it. The WebViewClient shows a progress dialog each time a page starts and
 * dismisses it when the page finishes or fails. On the first load error it requests the page once
 * more, guarded by the reloaded flag. Leaving, through the back key or the imgBack view, finishes
 * the activity and then calls MyCollection.ShowAds.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.R;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.utils.MyCollection;

public class PolicyActivity extends Activity {

    Context mContext;
    WebView webviewPolicy;
    ProgressDialog progressDialog;
    LinearLayout adViewLayout;
    /**
     * Set on the first load error and never cleared, so at most one retry happens for the life of
     * the activity.
     */
    boolean reloaded;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        // Must run before the ad calls below, since it sets mContext and adViewLayout, which are
        // null until then.
        assignKeyGen();

        MyCollection.bannerAds(mContext, adViewLayout);
        MyCollection.loadAds(mContext);
    }

    private void assignKeyGen() {
        /////////////////////////////////////////// Declaration ///////////////////////////////////////////
        mContext = this;
        adViewLayout = findViewById(R.id.adView);
        webviewPolicy = findViewById(R.id.webviewPolicy);
        webviewPolicy.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A new dialog is made on each page start, such as the reload from
                // onReceivedError, so the one still showing is dismissed first.
                if (progressDialog != null) progressDialog.dismiss();
                progressDialog = ProgressDialog.show(PolicyActivity.this, null, "Please Wait...Page is Loading...");
                progressDialog.setCancelable(true);
                super.onPageStarted(view, url, favicon);
            }


            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
                super.onPageFinished(view, url);

            }

            /* On a load error, the policy page is requested once more. */
            public void onReceivedError(WebView webView, int errorCode,
                                        String description, String failingUrl) {

                progressDialog.dismiss();
                if (!reloaded) {
                    reloaded = true;
                    // Reloads from the same string resource as the first load, so the address
                    // lives in one place.
                    webviewPolicy.loadUrl(getResources().getString(R.string.privarya_policy));
                }
                super.onReceivedError(webView, errorCode, description, failingUrl);

            }
        });
        webviewPolicy.loadUrl(getResources().getString(R.string.privarya_policy));
        // With the wide viewport enabled on the next line, the page is laid out at its own
        // declared width and zoomed out to fit the screen.
        webviewPolicy.getSettings().setLoadWithOverviewMode(true);
        webviewPolicy.getSettings().setUseWideViewPort(true);

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // progressDialog is still null if no page load ever started; the exception that causes
            // is caught and printed here.
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        MyCollection.ShowAds(mContext);
    }
}
