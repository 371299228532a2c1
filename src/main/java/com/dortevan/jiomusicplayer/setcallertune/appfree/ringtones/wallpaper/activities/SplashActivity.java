/*
 * Startup screen that records a key and device id, fetches remote settings, then opens
 * RingtoneActivity. With a connection, SplashCallApiMethod runs Splash_ApiCall. Without one, a
 * dialog offers a retry through Splash_Api_InternetCall or closes the screen. Both request methods
 * copy the auth token, ad unit ids, version data and store links from the response into
 * MyCollection static fields and the "MyPref" preferences, then start RingtoneActivity. Only
 * Splash_ApiCall waits one second first, through handler. onDestroy cancels the shared call and
 * clears handler, so neither can open a screen after the splash is gone.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.R;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.apiClient.ApiClient;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.apiClient.ApiInterface;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_splash_data.Ringtone_Splash_main;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.utils.MyCollection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends Activity {

    Context mContext;
    Dialog splashDialog;
    Activity activity;
    /**
     * Re-read from MyCollection.isConnectedToInternet just before each branch that uses it.
     */
    boolean checkInternet;
    ApiInterface apiInterface;
    /**
     * Holds only the most recent request; each request method replaces it, and onDestroy cancels
     * whichever call it then refers to.
     */
    Call<Ringtone_Splash_main> call;
    /**
     * Bound to the thread that builds the activity, the main thread. It carries the one-second
     * delay before RingtoneActivity opens.
     */
    Handler handler = new Handler();

    ProgressBar lyDotsbar;
    ImageView imgBg;

    SharedPreferences pref;
    /**
     * Shared by both request callbacks, which store the auth token through it.
     */
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        assignKeyGen();

    }

    private void assignKeyGen() {
        /////////////////////////////////////////// Declaration ///////////////////////////////////////////
        mContext = this;
        activity = this;

        checkInternet = MyCollection.isConnectedToInternet(mContext);

        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE); // 0 - for private mode
        editor = pref.edit();
        // Written as true on every launch, before any request is sent.
        editor.putBoolean("dialogShow", true);
        editor.commit();

        lyDotsbar = findViewById(R.id.lyDotsbar);
        imgBg = findViewById(R.id.imgBg);
        Bitmap myImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg);
        imgBg.setImageBitmap(myImage);

        // Both request methods pass mykey and mac_id to getSplashList, so these must be set before
        // either one runs.
        MyCollection.mykey = MyCollection.appsApiMoreKey(mContext);
        MyCollection.mac_id = MyCollection.macDeviceId(mContext);
        editor.putString("mac_id", MyCollection.mac_id);
        editor.commit();

        checkInternet = MyCollection.isConnectedToInternet(mContext);
        // The progress bar is shown right after the request is queued, and the screen then waits
        // for the callback.
        if (checkInternet) {

            SplashCallApiMethod();
            lyDotsbar.setVisibility(View.VISIBLE);
        } else {

            // Offline start: the retry dialog appears, the progress bar is hidden and a toast is
            // shown.
            showNoInternetDialog();
            lyDotsbar.setVisibility(View.GONE);
            MyCollection.showToast(getApplicationContext(), getResources().getString(R.string.check_internet));
        }
    }

    private void showNoInternetDialog() {
        // The Transparent style and the transparent window background leave only the
        // dialog_check_internet layout visible.
        splashDialog = new Dialog(mContext, R.style.Transparent);
        splashDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        splashDialog.setContentView(R.layout.dialog_check_internet);
        splashDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        splashDialog.show();

        TextView yes = splashDialog.findViewById(R.id.txtYes);
        TextView no = splashDialog.findViewById(R.id.txtNo);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //When call api on a button click.

                checkInternet = MyCollection.isConnectedToInternet(mContext);
                // While still offline, the dialog stays open, so the user can tap yes again.
                if (checkInternet) {

                    // This retry path opens RingtoneActivity without the one-second delay that
                    // Splash_ApiCall uses.
                    Splash_Api_InternetCall();
                    splashDialog.dismiss();
                    lyDotsbar.setVisibility(View.VISIBLE);
                } else {
                    lyDotsbar.setVisibility(View.GONE);
                    MyCollection.showToast(mContext, getResources().getString(R.string.check_internet));
                }

            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                splashDialog.dismiss();
                // Closes the splash without sending any request.
                finish();
            }
        });
    }

    public void SplashCallApiMethod() {
        /////////////////////////////////////////// Splash Api Call //////////////////////////////////////
        checkInternet = MyCollection.isConnectedToInternet(mContext);
        if (checkInternet) {
            Splash_ApiCall();
        } else {
            MyCollection.showToast(getApplicationContext(), getResources().getString(R.string.check_internet));

        }
    }

    /**
     * Every outcome except a null response ends in RingtoneActivity, even when parsing throws or
     * the request fails, unless the splash is left first. Fields not yet set keep their previous
     * values.
     */
    void Splash_ApiCall() {
        // A new client and call are built each time, and the call field is replaced so onDestroy
        // can cancel this one.
        apiInterface = ApiClient.getClientSplash().create(ApiInterface.class);
        // Sends the key, the device id, the package name and a fixed version string.
        call = apiInterface.getSplashList(MyCollection.mykey, MyCollection.mac_id, mContext.getPackageName(), "1.0.3");
        if (!call.equals(null)) {
            call.enqueue(new Callback<Ringtone_Splash_main>() {
                @Override
                public void onResponse(Call<Ringtone_Splash_main> call, Response<Ringtone_Splash_main> response) {
                    try {
                        if (response != null) {
                            // Only the auth-token read sits in this inner try. For example, with a
                            // null body the error-code read throws and is printed here. The ad-id
                            // read below then throws again, and the outer catch opens
                            // RingtoneActivity at once, without the delay.
                            try {

                                // For User Auth Token.
                                if (response.body().getError_code().equalsIgnoreCase("99") || response.body().getError_code().matches("99")) {
                                    MyCollection.auth_token = response.body().getAuth_token();
                                    editor.putString("userAuthToken", response.body().getAuth_token());
                                    editor.commit();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // For ADS ID.
                            if (response.body().getAds_innerJsons() != null) {
                                MyCollection.app_admob_app_id = response.body().getAds_innerJsons().get(0).getApp_admob_app_id();
                                MyCollection.app_admob_banner_id = response.body().getAds_innerJsons().get(0).getApp_admob_banner_id();
                                MyCollection.app_admob_interstitial_id = response.body().getAds_innerJsons().get(0).getApp_admob_interstitial_id();
                                MyCollection.app_admob_video_id = response.body().getAds_innerJsons().get(0).getApp_admob_video_id();

                                MyCollection.app_fb_app_id = response.body().getAds_innerJsons().get(0).getApp_fb_app_id();
                                MyCollection.app_fb_banner_id = response.body().getAds_innerJsons().get(0).getApp_fb_banner_id();
                                MyCollection.app_fb_native_small_id = response.body().getAds_innerJsons().get(0).getApp_fb_native_small_id();
                                MyCollection.app_fb_native_medium_id = response.body().getAds_innerJsons().get(0).getApp_fb_native_medium_id();
                                MyCollection.app_fb_full_screen_id = response.body().getAds_innerJsons().get(0).getApp_fb_full_screen_id();
                                MyCollection.app_fb_video_id = response.body().getAds_innerJsons().get(0).getApp_fb_video_id();
                                MyCollection.is_fb_ads_available = response.body().getAds_innerJsons().get(0).getIs_fb_ads_available();

                            }

                            // The version list has no null check. A null or empty list throws
                            // here, skips the delayed start and goes to the outer catch, with the
                            // ad fields already copied.
                            MyCollection.latestVersionCode = response.body().getVersion_innerJsons().get(0).getLatest_version_code();
                            MyCollection.latestVersionMsg = response.body().getVersion_innerJsons().get(0).getLatest_version_msg();
                            MyCollection.forceDwnloadCode = response.body().getVersion_innerJsons().get(0).getForce_download();
                            MyCollection.forceDwnloadMsg = response.body().getVersion_innerJsons().get(0).getForce_download_msg();
                            MyCollection.moreAppsLink = response.body().getVersion_innerJsons().get(0).getAndroid_store_url();
                            MyCollection.AppsLink = response.body().getVersion_innerJsons().get(0).getPlay_store_url();

                            //** Handler **//
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent i = new Intent(mContext, RingtoneActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(i);
                                    ((Activity) mContext).finish();
                                }
                            }, 1000);

                        } else {
                            // A null response shows only a toast. No screen is started, so the
                            // splash stays open.
                            MyCollection.showToast(mContext, mContext.getResources().getString(R.string.check_internet));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent i = new Intent(mContext, RingtoneActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(i);
                        ((Activity) mContext).finish();
                    }
                }

                @Override
                public void onFailure(Call<Ringtone_Splash_main> call, Throwable t) {
                    // A cancelled call, as cancelled by onDestroy, returns without opening
                    // RingtoneActivity.
                    if (call.isCanceled()) return;

                    Intent i = new Intent(mContext, RingtoneActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                    ((Activity) mContext).finish();
                }
            });
        }
    }

    /**
     * Same request as Splash_ApiCall, used by the retry dialog. Here one inner try covers the
     * token, ad and version reads, and RingtoneActivity starts right after, with no delay.
     */
    void Splash_Api_InternetCall() {
        apiInterface = ApiClient.getClientSplash().create(ApiInterface.class);
        call = apiInterface.getSplashList(MyCollection.mykey, MyCollection.mac_id, mContext.getPackageName(), "1.0.3");
        if (!call.equals(null)) {
            call.enqueue(new Callback<Ringtone_Splash_main>() {
                @Override
                public void onResponse(Call<Ringtone_Splash_main> call, Response<Ringtone_Splash_main> response) {
                    try {
                        if (response != null) {
                            // The first exception in this block stops the remaining reads. For
                            // example, a null version list leaves the six version and link fields
                            // at their earlier values, and control still reaches the activity
                            // start below.
                            try {

                                // For User Auth Token.
                                if (response.body().getError_code().equalsIgnoreCase("99") || response.body().getError_code().matches("99")) {
                                    MyCollection.auth_token = response.body().getAuth_token();
                                    editor.putString("userAuthToken", response.body().getAuth_token());
                                    editor.commit();
                                }

                                // For ADS ID.
                                if (response.body().getAds_innerJsons() != null) {
                                    MyCollection.app_admob_app_id = response.body().getAds_innerJsons().get(0).getApp_admob_app_id();
                                    MyCollection.app_admob_banner_id = response.body().getAds_innerJsons().get(0).getApp_admob_banner_id();
                                    MyCollection.app_admob_interstitial_id = response.body().getAds_innerJsons().get(0).getApp_admob_interstitial_id();
                                    MyCollection.app_admob_video_id = response.body().getAds_innerJsons().get(0).getApp_admob_video_id();

                                    MyCollection.app_fb_app_id = response.body().getAds_innerJsons().get(0).getApp_fb_app_id();
                                    MyCollection.app_fb_banner_id = response.body().getAds_innerJsons().get(0).getApp_fb_banner_id();
                                    MyCollection.app_fb_native_small_id = response.body().getAds_innerJsons().get(0).getApp_fb_native_small_id();
                                    MyCollection.app_fb_native_medium_id = response.body().getAds_innerJsons().get(0).getApp_fb_native_medium_id();
                                    MyCollection.app_fb_full_screen_id = response.body().getAds_innerJsons().get(0).getApp_fb_full_screen_id();
                                    MyCollection.app_fb_video_id = response.body().getAds_innerJsons().get(0).getApp_fb_video_id();
                                    MyCollection.is_fb_ads_available = response.body().getAds_innerJsons().get(0).getIs_fb_ads_available();

                                }

                                MyCollection.latestVersionCode = response.body().getVersion_innerJsons().get(0).getLatest_version_code();
                                MyCollection.latestVersionMsg = response.body().getVersion_innerJsons().get(0).getLatest_version_msg();
                                MyCollection.forceDwnloadCode = response.body().getVersion_innerJsons().get(0).getForce_download();
                                MyCollection.forceDwnloadMsg = response.body().getVersion_innerJsons().get(0).getForce_download_msg();
                                MyCollection.moreAppsLink = response.body().getVersion_innerJsons().get(0).getAndroid_store_url();
                                MyCollection.AppsLink = response.body().getVersion_innerJsons().get(0).getPlay_store_url();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Reached after the inner catch too, so any parse failure still opens
                            // RingtoneActivity.
                            Intent i = new Intent(mContext, RingtoneActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(i);
                            ((Activity) mContext).finish();

                        } else {
                            MyCollection.showToast(mContext, mContext.getResources().getString(R.string.check_internet));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent i = new Intent(mContext, RingtoneActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(i);
                        ((Activity) mContext).finish();
                    }
                }

                @Override
                public void onFailure(Call<Ringtone_Splash_main> call, Throwable t) {
                    // Returns without navigating when onDestroy has cancelled the call.
                    if (call.isCanceled()) return;

                    Intent i = new Intent(mContext, RingtoneActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                    ((Activity) mContext).finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash drops its pending request and delay, so no screen opens after it.
        if (call != null) call.cancel();
        // Passing null removes every pending runnable and message, including the delayed start
        // from Splash_ApiCall.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
