/*
 * An Application subclass that keeps the application context in a static field and sets up the ad,
 * image-loading and push-notification libraries when the process starts. onCreate stores the
 * context first, so getContext returns it to later callers such as the notification handler.
 * Before that point it returns null.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.utils;

import android.app.Application;
import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.MobileAds;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.push_notification.MyNotificationOpenedHandler;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.push_notification.MyNotificationReceivedHandler;
import com.onesignal.OneSignal;

public class MyApplication extends Application {

    private static Context mContex;

    public static Context getContext() {
        return mContex;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mContex = getApplicationContext();

        // Any exception from the Audience Network calls is swallowed, and startup carries on with
        // the libraries below.
        try {
            // In the Audience Network ad process the method returns here, so Fresco, MobileAds and
            // OneSignal are never initialized in that process.
            if (AudienceNetworkAds.isInAdsProcess(this)) {
                return;
            }
            AudienceNetworkAds.initialize(this);
        }catch (Exception e){

        }

        Fresco.initialize(mContex);
        MobileAds.initialize(mContex);

        // Registers the open and receive handlers, and notifications that arrive while the app is
        // in focus are still shown as notifications.
        OneSignal.startInit(mContex)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .setNotificationOpenedHandler(new MyNotificationOpenedHandler())
                .setNotificationReceivedHandler(new MyNotificationReceivedHandler())
                .init();
    }
}
