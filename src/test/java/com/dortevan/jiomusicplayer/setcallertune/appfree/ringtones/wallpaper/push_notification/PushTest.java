/*
 * Checks the OneSignal handlers that the application registers at start-up, by reading them back
 * from the SDK and by passing synthetic notifications through it. registered reaches the SDK's
 * static init builder by reflection to fetch a handler field. open builds a payload and passes it
 * to OneSignal.handleNotificationOpen, which calls the opened handler. An OpenUrl action with a
 * url starts a view intent. No data, another action, or a url that no app can open all start the
 * splash screen in a new task.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.push_notification;

import android.app.Application;
import android.content.Intent;

import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.activities.SplashActivity;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push (JOBS.md 17): the handlers MyApplication gives OneSignal, called the way the SDK calls them. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theAppStartRegistersBothHandlers() throws Exception {
        // Both handlers are read from the builder that application start-up filled in, so no setup
        // is needed beyond Robolectric creating the application.
        assertTrue(registered("mNotificationOpenedHandler") instanceof MyNotificationOpenedHandler);
        assertTrue(registered("mNotificationReceivedHandler") instanceof MyNotificationReceivedHandler);
    }

    @Test
    public void openingANotificationWithAnOpenUrlActionOpensItsUrl() throws Exception {
        open(new JSONObject().put("activityToBeOpened", "OpenUrl").put("url", "http://www.media-host.example/new"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://www.media-host.example/new", started.getDataString());
    }

    @Test
    public void aUrlThatNoAppOpensOpensTheSplashInstead() throws Exception {
        // checkActivities(true) makes startActivity fail when no activity resolves the intent, as
        // happens for this url here. The handler must then fall back to the splash.
        shadowOf(app).checkActivities(true);
        open(new JSONObject().put("activityToBeOpened", "OpenUrl").put("url", "http://www.media-host.example/new"));
        assertSplashOpened(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void openingANotificationWithoutDataOrWithAnotherActionOpensTheSplash() throws Exception {
        // open(null) leaves out the "a" entry entirely, so the handler sees no additional data at
        // all.
        open(null);
        assertSplashOpened(shadowOf(app).getNextStartedActivity());

        open(new JSONObject().put("activityToBeOpened", "Category"));
        assertSplashOpened(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aNotificationThatArrivesIsLoggedWithItsData() throws Exception {
        OSNotification notification = new OSNotification();
        notification.payload = new OSNotificationPayload();
        notification.payload.title = "New ringtones";
        notification.payload.additionalData = new JSONObject().put("activityToBeOpened", "OpenUrl");

        ((OneSignal.NotificationReceivedHandler) registered("mNotificationReceivedHandler")).notificationReceived(notification);

        // The newest entry under the "OneSignal" tag is the one the received handler wrote. It
        // must carry the title and the additional data in JSON form.
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("OneSignal").get(ShadowLog.getLogsForTag("OneSignal").size() - 1);
        assertTrue(logged.msg.contains("New ringtones"));
        assertTrue(logged.msg.contains("\"activityToBeOpened\":\"OpenUrl\""));
    }

    /** Hands OneSignal a tapped notification in the form its push payloads take. */
    private void open(JSONObject additionalData) throws Exception {
        // "custom" holds the notification id under "i" and, when given, the additional data under
        // "a". It is stored as a JSON string, not as a nested object.
        JSONObject custom = new JSONObject().put("i", "0b8f3d2e-5d1c-4a5e-9f4e-1a2b3c4d5e6f");
        if (additionalData != null) {
            custom.put("a", additionalData);
        }
        JSONObject payload = new JSONObject().put("alert", "New ringtones").put("custom", custom.toString());
        OneSignal.handleNotificationOpen(app, new JSONArray().put(payload), false, "0b8f3d2e-5d1c-4a5e-9f4e-1a2b3c4d5e6f");
    }

    private void assertSplashOpened(Intent started) {
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK must be set because the handler starts the activity from the
        // application context, outside any activity task.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /**
     * The static mInitBuilder and the handler field on it are both read through setAccessible,
     * because the test cannot reach them directly.
     */
    private static Object registered(String handler) throws Exception {
        Field builder = OneSignal.class.getDeclaredField("mInitBuilder");
        builder.setAccessible(true);
        Object initBuilder = builder.get(null);
        Field field = initBuilder.getClass().getDeclaredField(handler);
        field.setAccessible(true);
        return field.get(initBuilder);
    }
}
