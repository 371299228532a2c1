/*
 * Two ContentProviders that a test registers with Robolectric.setupContentProvider, so the app's
 * MediaStore inserts and deletes and its contact queries and updates land in memory, where the
 * test can read them back. Media keeps every inserted row, gives it an id equal to its 1-based
 * insertion order and answers getType from that row. Contacts answers queries from two fixed
 * contact ids and keeps the values of the last update it received.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/** The device's MediaStore and contacts, in their plainest form, as a test plays them. */
public class DeviceProviders {

    /**
     * Audio rows as the app inserts them; their type is the MIME type they were given. Their paths
     * are in SQLite too, so that a delete runs its selection as MediaStore does.
     */
    public static class Media extends ContentProvider {
        /**
         * Copies of the inserted values in insertion order; position i holds the row whose id is i
         * + 1.
         */
        public final List<ContentValues> rows = new ArrayList<>();
        /**
         * The uri the latest insert returned, which a test compares with the default ringtone uri
         * the app sets afterwards.
         */
        public Uri lastInserted;
        /**
         * An in-memory SQLite database (null path) holding only the DATA column of each insert, so
         * that a delete evaluates a real SQL selection against it.
         */
        private final SQLiteDatabase paths = SQLiteDatabase.create(null);

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(new ContentValues(values));
            paths.execSQL("INSERT INTO audio VALUES (?)", new Object[]{values.getAsString(MediaStore.MediaColumns.DATA)});
            // Ids count from 1. For example, the third insert under a given uri returns that uri
            // with /3 appended.
            lastInserted = ContentUris.withAppendedId(uri, rows.size());
            return lastInserted;
        }

        @Override
        public String getType(Uri uri) {
            // Reverses the id rule, so id 3 reads rows.get(2). An id past the end throws
            // IndexOutOfBoundsException.
            return rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.MIME_TYPE);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Returns the number of paths SQLite removed, so a selection matching no stored path
            // gives 0. The rows list keeps its entries either way.
            return paths.delete("audio", selection, selectionArgs);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public boolean onCreate() {
            // The audio table is created only here, so an insert or delete that ran before
            // onCreate would fail on a missing table.
            paths.execSQL("CREATE TABLE audio (" + MediaStore.MediaColumns.DATA + " TEXT)");
            return true;
        }
    }

    /** The device's contacts: one contact with a phone number and one without. */
    public static class Contacts extends ContentProvider {
        /**
         * The two fixed contact ids. Any other id is answered as a contact without a number.
         */
        public static final long WITH_NUMBER = 11, WITHOUT_NUMBER = 12;
        /**
         * The values and uri of the most recent update; each update overwrites both.
         */
        public ContentValues updated;
        public Uri updatedUri;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Phone queries are told apart by uri, and the contact is read from the end of the
            // selection. A selection ending in " 11" gets one number row, while one ending in "
            // 12" gets an empty cursor. A null selection throws NullPointerException.
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                if (selection.endsWith(" " + WITH_NUMBER)) {
                    phones.addRow(new Object[]{"+15550100"});
                }
                return phones;
            }
            // Any other uri is taken as a single contact whose id is its last path segment. A
            // non-numeric segment throws NumberFormatException.
            long id = Long.parseLong(uri.getLastPathSegment());
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.LOOKUP_KEY});
            // HAS_PHONE_NUMBER is "1" only for id 11, and the lookup key is built from the id, for
            // example "lookup-12".
            contact.addRow(new Object[]{id, id == WITH_NUMBER ? "1" : "0", "lookup-" + id});
            return contact;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            updatedUri = uri;
            updated = values;
            // Reports one row changed whatever the uri or selection, so the caller always sees the
            // update as applied.
            return 1;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
