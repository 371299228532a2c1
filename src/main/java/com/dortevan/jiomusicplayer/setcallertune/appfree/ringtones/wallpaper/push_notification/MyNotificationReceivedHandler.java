package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.push_notification;

import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.json.JSONObject;

/**
 * Registered in MyApplication.onCreate. OneSignal calls it when a notification arrives; it logs
 * the notification's custom data, which is null when the notification carries none.
 */
public class MyNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
    @Override
    public void notificationReceived(OSNotification notification) {
        JSONObject data = notification.payload.additionalData;
        Log.i("OneSignal", "Notification received: " + notification.payload.title + ", data: " + data);
    }
}
