package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;

import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.activities.CateRingtoneActivity;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.activities.CatgeoryActivity;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.activities.RingtoneActivity;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.utils.MyCollection;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import mediahost.MediaHostServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does (the launcher activity of the manifest, then each activity it
 * starts) against the stand-in media host, and runs the main looper while calls are under way.
 */
public class AppTestSupport {

    private static MediaHostServer backend;

    /**
     * Starts the stand-in media host once, and sets back the app's static state that would
     * otherwise carry from one test to the next in Robolectric's shared class loader.
     */
    public static void startBackend() throws IOException {
        if (backend == null) {
            backend = MediaHostServer.startAsProxy();
        }
        RingtoneActivity.firstLaunch = true;
        CateRingtoneActivity.firstLaunch = true;
        CatgeoryActivity.loadFirstTime = true;
        MyCollection.auth_token = null;
        MyCollection.is_fb_ads_available = null;
    }

    /** Stops the stand-in media host, so that the app's calls fail, until the next startBackend. */
    public static void stopBackend() {
        backend.stop();
        backend = null;
    }

    /** Starts the launcher activity and follows the activities it opens until one stays. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return follow(start(launcher));
    }

    /** Builds and shows the activity an intent of this app names. */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper and opens the app's activities that the current one starts, until none comes for a second. */
    public static Activity follow(Activity current) throws Exception {
        long quietUntil = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < quietUntil) {
            idle();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(current.getPackageName())) {
                current = start(next);
                quietUntil = System.currentTimeMillis() + 1000;
            }
        }
        return current;
    }

    /** Runs the main looper, 100 ms of its clock at a time, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idle();
        }
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    /** Withholds the write-settings grant from the app, as a user who never gave it. */
    public static void denyWriteSettings() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(),
                context.getPackageName(), AppOpsManager.MODE_ERRORED);
    }

    /** Puts a ringtone's file in the download folder, as a finished download leaves it. */
    public static File downloaded(String link) throws IOException {
        File file = new File(MyCollection.DirectoryPath(RuntimeEnvironment.getApplication()), link);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'I', 'D', '3'});
        }
        return file;
    }

    /** Sets every network of the device connected, or none. */
    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()), type, 0, true, state);
            shadowOf(manager).setNetworkInfo(type, info);
            shadowOf(manager).setActiveNetworkInfo(info);
        }
    }
}
