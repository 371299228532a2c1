/*
 * Exercises the row menu dialog that each home row opens from its more button: download, set as
 * ringtone, notification tone or alarm tone, and set as a contact's ringtone. setUp installs
 * DeviceProviders.Media as the MediaStore provider, so every insert the app makes is recorded in
 * media.rows and media.lastInserted, which assertInserted reads back. Tests that need the audio
 * file put it in place with downloaded before opening the menu. Contact tests also install
 * DeviceProviders.Contacts and answer the picker with receiveResult. Without the write-settings
 * grant, every setting row sends the user to the system screen that grants it.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;

import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.AppTestSupport;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.DeviceProviders;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.R;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.utils.MyCollection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The row menu, dialog_setas, on the home screen (JOBS.md 8, 9). Robolectric is the device. */
@RunWith(RobolectricTestRunner.class)
public class RowMenuTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private Activity home;
    private DeviceProviders.Media media;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        // Registering the provider under MediaStore.AUTHORITY routes the app's MediaStore inserts
        // to the test provider, which keeps the inserted values in place of a real media database.
        media = Robolectric.setupContentProvider(DeviceProviders.Media.class, MediaStore.AUTHORITY);
    }

    @Test
    public void withoutTheWriteSettingsGrantTheScreenAndTheRowsAskForIt() throws Exception {
        // The grant is denied before launch because the home screen checks it on start and shows
        // the permission dialog straight away.
        AppTestSupport.denyWriteSettings();
        home = AppTestSupport.launch();

        Dialog permission = ShadowDialog.getLatestDialog();
        assertTrue(permission.isShowing());
        permission.findViewById(R.id.txtYes).performClick();
        assertFalse(permission.isShowing());
        // Yes must open Settings.ACTION_MANAGE_WRITE_SETTINGS for this package, the screen where
        // the grant is given.
        assertWriteSettingsOpened(shadowOf(home).getNextStartedActivity());

        // Each of the four setting rows is tried in turn on a freshly opened menu. Every one must
        // toast and open the same settings screen, so none of them writes anything without the
        // grant.
        for (int row : new int[]{R.id.lyRingtone, R.id.lyNotification, R.id.lyAlarm, R.id.lyContactRingtone}) {
            ShadowToast.reset();
            openMenu(0).findViewById(row).performClick();
            assertEquals("Enable : Allow modify system setting", ShadowToast.getTextOfLatestToast());
            assertWriteSettingsOpened(shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void withTheFilePresentEachTypeBecomesTheSystemDefault() throws Exception {
        home = AppTestSupport.launch();
        // downloaded puts row 0's file in the app's directory first. The download row then reports
        // it as already present, and the setting rows use it without fetching.
        File file = downloaded(0);

        openMenu(0).findViewById(R.id.lyDownload).performClick();
        assertEquals("Already Download ! ", ShadowToast.getTextOfLatestToast());

        // Each type inserts a new media row flagged with its own column and makes the returned Uri
        // the system default for that type. The alarm case is also checked directly through
        // Settings.System.ALARM_ALERT.
        openMenu(0).findViewById(R.id.lyRingtone).performClick();
        assertEquals("Change Default Ringtone !", ShadowToast.getTextOfLatestToast());
        Uri ringtone = assertInserted(file, MediaStore.Audio.Media.IS_RINGTONE);
        assertEquals(ringtone, RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE));

        openMenu(0).findViewById(R.id.lyNotification).performClick();
        assertEquals("Change Default Notification tone !", ShadowToast.getTextOfLatestToast());
        Uri notification = assertInserted(file, MediaStore.Audio.Media.IS_NOTIFICATION);
        assertEquals(notification, RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION));

        openMenu(0).findViewById(R.id.lyAlarm).performClick();
        assertEquals("Change Default Alarm tone !", ShadowToast.getTextOfLatestToast());
        Uri alarm = assertInserted(file, MediaStore.Audio.Media.IS_ALARM);
        assertEquals(alarm, RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM));
        assertEquals(alarm.toString(), Settings.System.getString(context.getContentResolver(), Settings.System.ALARM_ALERT));
    }

    @Test
    public void withTheFileMissingTheRowsFetchItFirst() throws Exception {
        home = AppTestSupport.launch();
        // The expected path is the app directory plus the row's link, which is the file the menu
        // looks for. It is not created here.
        File file = new File(MyCollection.DirectoryPath(context), Ringtone_Adapter.filteredRingtones.get(0).getRingtone_link());

        openMenu(0).findViewById(R.id.lyDownload).performClick();
        assertEquals("Downloaded Please wait...", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // A setting row on a missing file starts the fetch and toasts "Please wait..." instead of
        // setting anything. Right after the click, the file is still absent and no media row has
        // been inserted.
        openMenu(0).findViewById(R.id.lyRingtone).performClick();
        assertEquals("Please wait...", ShadowToast.getTextOfLatestToast());
        assertFalse(file.exists());
        assertTrue(media.rows.isEmpty());
    }

    @Test
    public void aFileNameWithQuotesIsSetAsRingtoneAndContactRingtone() throws Exception {
        DeviceProviders.Contacts contacts = Robolectric.setupContentProvider(DeviceProviders.Contacts.class, ContactsContract.AUTHORITY);
        home = AppTestSupport.launch();
        // The link is changed to a name with double quotes before the file is created, so both the
        // file and the media insert use that name. The contact ringtone must then get exactly the
        // Uri that the last insert returned.
        Ringtone_Adapter.filteredRingtones.get(0).setRingtone_link("Say \"Hi\".mp3");
        File file = downloaded(0);

        openMenu(0).findViewById(R.id.lyRingtone).performClick();
        assertEquals("Change Default Ringtone !", ShadowToast.getTextOfLatestToast());
        assertInserted(file, MediaStore.Audio.Media.IS_RINGTONE);

        openMenu(0).findViewById(R.id.lyContactRingtone).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(contact(DeviceProviders.Contacts.WITH_NUMBER)));
        assertEquals("Updated : 1", ShadowToast.getTextOfLatestToast());
        assertEquals(media.lastInserted.toString(), contacts.updated.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
    }

    @Test
    public void contactRingtonePicksAContactAndWritesItsCustomRingtone() throws Exception {
        DeviceProviders.Contacts contacts = Robolectric.setupContentProvider(DeviceProviders.Contacts.class, ContactsContract.AUTHORITY);
        home = AppTestSupport.launch();
        File file = downloaded(2);

        openMenu(2).findViewById(R.id.lyContactRingtone).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        // The picker is started for a result with request code 7, as a pick on the contacts list.
        // The result is fed back with the same intent so that the activity's result handler runs.
        assertEquals(7, picker.requestCode);
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, picker.intent.getData());

        // A contact with a number updates one row, reported as "Updated : 1". The custom ringtone
        // written is the Uri of the media row inserted for the file. The update goes to the
        // contact's lookup Uri, built from its id and from "lookup-" followed by that id.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(contact(DeviceProviders.Contacts.WITH_NUMBER)));
        assertEquals("Updated : 1", ShadowToast.getTextOfLatestToast());
        Uri inserted = assertInserted(file, MediaStore.Audio.Media.IS_RINGTONE);
        assertEquals(inserted.toString(), contacts.updated.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
        assertEquals(ContactsContract.Contacts.getLookupUri(DeviceProviders.Contacts.WITH_NUMBER, "lookup-" + DeviceProviders.Contacts.WITH_NUMBER), contacts.updatedUri);
    }

    @Test
    public void contactRingtoneSkipsAContactWithoutANumberAndReportsAMissingFile() throws Exception {
        DeviceProviders.Contacts contacts = Robolectric.setupContentProvider(DeviceProviders.Contacts.class, ContactsContract.AUTHORITY);
        home = AppTestSupport.launch();
        File file = downloaded(2);
        openMenu(2).findViewById(R.id.lyContactRingtone).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();

        ShadowToast.reset();
        // A contact with no number is passed over silently: no toast and no update.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(contact(DeviceProviders.Contacts.WITHOUT_NUMBER)));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(contacts.updated);

        // Deleting the file before a second pick makes the handler report the missing file, and it
        // still updates nothing.
        assertTrue(file.delete());
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(contact(DeviceProviders.Contacts.WITH_NUMBER)));
        assertEquals("File does not exist", ShadowToast.getTextOfLatestToast());
        assertNull(contacts.updated);
    }

    /**
     * The menu is opened through the row's more button, so the adapter's own listener runs. The
     * latest dialog is the menu just shown, and waiting for it to show covers any delay before it
     * appears.
     */
    private Dialog openMenu(int position) throws InterruptedException {
        RecyclerView list = home.findViewById(R.id.latestRec);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgMore).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        AppTestSupport.waitUntil(menu::isShowing);
        return menu;
    }

    private File downloaded(int position) throws Exception {
        return AppTestSupport.downloaded(Ringtone_Adapter.filteredRingtones.get(position).getRingtone_link());
    }

    /**
     * Only the newest media row is checked, because each setting call inserts one more row for the
     * same file. Its DATA column must be the file's absolute path, and the given type flag must be
     * true.
     */
    private Uri assertInserted(File file, String typeColumn) {
        ContentValues last = media.rows.get(media.rows.size() - 1);
        assertEquals(file.getAbsolutePath(), last.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(last.getAsBoolean(typeColumn));
        return media.lastInserted;
    }

    private void assertWriteSettingsOpened(Intent intent) {
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.getAction());
        assertEquals(Uri.parse("package:" + context.getPackageName()), intent.getData());
    }

    /**
     * Builds a contact Uri from an id, in the form a contacts picker returns.
     */
    private static Uri contact(long id) {
        return Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(id));
    }
}
