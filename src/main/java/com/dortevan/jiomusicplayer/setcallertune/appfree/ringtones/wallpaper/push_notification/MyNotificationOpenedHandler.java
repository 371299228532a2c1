/*
 * Decides what to launch when the user opens a OneSignal push notification. The notification's
 * additional data is checked for an activityToBeOpened value of OpenUrl. If that value is present,
 * the url entry is opened with a view intent. Otherwise, or when no installed app can handle the
 * link, SplashActivity is started. Every launch uses the application context held by
 * MyApplication, whose onCreate sets that context before it registers this handler with OneSignal.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.push_notification;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.activities.SplashActivity;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.utils.MyApplication;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.utils.MyCollection;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

/**
 * Holds no fields, so it keeps no state between notifications.
 */
public class MyNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    // Called when a notification is opened; opens the given URL or the splash screen.
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {

        // The action type is read here but used only after an activity has been launched, to tell
        // a button press apart from a plain tap.
        OSNotificationAction.ActionType actionType = result.action.type;
        // The null checks below treat missing custom data as a request for the splash screen.
        JSONObject data = result.notification.payload.additionalData;


        // Both branches of the check below start the same intents, so this result does not change
        // what gets launched.
        boolean isAppRunning = MyCollection.isAppRunning(MyApplication.getContext(),MyApplication.getContext().getPackageName());

        if (isAppRunning) {
            if (data!= null) {

                // optString with a null fallback yields null when the key is missing, and the next
                // line checks for that before comparing.
                String activityToBeOpened = data.optString("activityToBeOpened", null);
                // Only the exact, case-sensitive value OpenUrl takes the link path. A value such
                // as openurl, or any other text, opens the splash screen instead.
                if (activityToBeOpened != null && activityToBeOpened.equals("OpenUrl")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.optString("url")));
                        // NEW_TASK is needed because the intent starts from the application
                        // context rather than an Activity, and Android throws when such a launch
                        // lacks it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        MyApplication.getContext().startActivity(intent);
                        // Returning here on success skips the action-button check at the end of
                        // the method.
                        return;
                    } catch (ActivityNotFoundException e) {
                        // No app opens the url, so the splash screen opens as for any other
                        // notification.
                        Intent intent = new Intent(MyApplication.getContext(), SplashActivity.class);
                        // REORDER_TO_FRONT brings an existing SplashActivity in the task forward
                        // instead of stacking another one on top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.getContext().startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(MyApplication.getContext(), SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getContext().startActivity(intent);
                }

            } else {
                Intent intent = new Intent(MyApplication.getContext(), SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getContext().startActivity(intent);
            }

        } else {
            // Handling here matches the running case above, so a change to one branch needs the
            // same change in the other.
            if (data!= null) {

                String activityToBeOpened = data.optString("activityToBeOpened", null);
                if (activityToBeOpened != null && activityToBeOpened.equals("OpenUrl")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.optString("url")));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        MyApplication.getContext().startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        // No app opens the url, so the splash screen opens as for any other
                        // notification.
                        Intent intent = new Intent(MyApplication.getContext(), SplashActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.getContext().startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(MyApplication.getContext(), SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getContext().startActivity(intent);
                }

            } else {
                Intent intent = new Intent(MyApplication.getContext(), SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getContext().startActivity(intent);
            }
        }

        // Reached after the splash screen is started, also when no app could open the url.
        if (actionType == OSNotificationAction.ActionType.ActionTaken) {

            // Both button IDs are matched, but their bodies are empty, so pressing either button
            // does nothing beyond the launch above. Any other ID is ignored.
            if (result.action.actionID.equals("ActionOne")) {


            } else if (result.action.actionID.equals("ActionTwo")) {

            }
        }
    }
}
