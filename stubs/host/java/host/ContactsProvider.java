// Stand-in of the phone's contacts (tests only): a ContentProvider for authority "com.android.contacts"
// over SQLite rows with display name, phone number, photo and CUSTOM_RINGTONE. Serves
// ContactsContract.Contacts (list, one contact, update of CUSTOM_RINGTONE and other columns) and
// CommonDataKinds.Phone (the numbers with their contact's name).
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.List;

public class ContactsProvider extends ContentProvider {
    public static final String AUTHORITY = ContactsContract.AUTHORITY;
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // Rows live in an in-memory SQLite database, so they last only as long as this provider
        // object, whereas the phone's contacts persist on the device.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT,"
                + " display_name_alt TEXT, sort_key TEXT, sort_key_alt TEXT, photo_uri TEXT, photo_thumb_uri TEXT,"
                + " custom_ringtone TEXT, send_to_voicemail INTEGER DEFAULT 0, starred INTEGER DEFAULT 0,"
                + " has_phone_number INTEGER DEFAULT 0, lookup TEXT)");
        // By this default every number gets type 2, Phone.TYPE_MOBILE, because add() never sets
        // data2, while the phone's provider keeps the type each number was saved with.
        db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, data1 TEXT,"
                + " data2 INTEGER DEFAULT 2)");
        db.execSQL("CREATE VIEW phone_view AS SELECT p._id AS _id, p.contact_id AS contact_id, p.data1 AS data1,"
                + " p.data1 AS number, p.data2 AS data2, p.data2 AS type, c.display_name AS display_name,"
                + " c.sort_key AS sort_key, c.photo_uri AS photo_uri, c.custom_ringtone AS custom_ringtone"
                + " FROM phones p JOIN contacts c ON c._id = p.contact_id");
        return true;
    }

    /** Adds a contact as the phone's address book would hold it; returns its id. */
    public long add(String name, String number, String customRingtone) {
        ContentValues values = new ContentValues();
        values.put("display_name", name);
        values.put("display_name_alt", name);
        values.put("sort_key", name);
        values.put("sort_key_alt", name);
        values.put("custom_ringtone", customRingtone);
        values.put("has_phone_number", number != null ? 1 : 0);
        long id = db.insert("contacts", null, values);
        db.execSQL("UPDATE contacts SET lookup = ? WHERE _id = ?", new Object[]{"lookup" + id, id});
        if (number != null) {
            ContentValues phone = new ContentValues();
            phone.put("contact_id", id);
            phone.put("data1", number);
            db.insert("phones", null, phone);
        }
        return id;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = db.query(table(uri), projection, where(uri, selection), whereArgs(uri, selectionArgs), null, null, sortOrder);
        if (getContext() != null) cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (!table(uri).equals("contacts")) throw new UnsupportedOperationException("update of " + uri);
        int count = db.update("contacts", values, where(uri, selection), whereArgs(uri, selectionArgs));
        if (count > 0 && getContext() != null) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        boolean item = itemId(uri) != null;
        return table(uri).equals("contacts")
                ? (item ? ContactsContract.Contacts.CONTENT_ITEM_TYPE : ContactsContract.Contacts.CONTENT_TYPE)
                : (item ? ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE : ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!table(uri).equals("contacts")) throw new UnsupportedOperationException("insert into " + uri);
        long id = add(values.getAsString("display_name"), null, values.getAsString("custom_ringtone"));
        return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (!table(uri).equals("contacts")) throw new UnsupportedOperationException("delete of " + uri);
        // Only the contacts row goes in this stub; the contact's numbers stay in phones and drop
        // out of phone_view through its join, while the phone's provider also deletes the
        // contact's raw contacts and data rows.
        return db.delete("contacts", where(uri, selection), whereArgs(uri, selectionArgs));
    }

    // content://com.android.contacts/contacts[/<id>] and /data/phones[/<id>]
    private static String table(Uri uri) {
        List<String> s = uri.getPathSegments();
        if (!s.isEmpty() && s.get(0).equals("contacts")) return "contacts";
        if (s.size() >= 2 && s.get(0).equals("data") && s.get(1).equals("phones")) return "phone_view";
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    private static Long itemId(Uri uri) {
        List<String> s = uri.getPathSegments();
        int index = table(uri).equals("contacts") ? 1 : 2;
        return s.size() > index ? Long.valueOf(s.get(index)) : null;
    }

    private static String where(Uri uri, String selection) {
        Long id = itemId(uri);
        String byId = id == null ? null : "_id=?";
        if (selection == null || selection.trim().isEmpty()) return byId;
        return byId == null ? selection : byId + " AND (" + selection + ")";
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        Long id = itemId(uri);
        if (id == null) return selectionArgs;
        String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
        args[0] = String.valueOf(id);
        if (selectionArgs != null) System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        return args;
    }
}
