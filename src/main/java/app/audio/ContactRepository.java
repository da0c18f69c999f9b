/*
 * Reads device contacts with their custom ringtones, filters them by name, and writes a new
 * ringtone back to a contact. loadContacts walks the contacts provider, resolves each ringtone URI
 * to a MediaStore title through MusicUpdater, falls back to the default ringtone when none
 * resolves, and buckets each contact under an A–Z or '#' letter taken from the pinyin of its name.
 * The letter comes from getSortLetter, and filterContacts works on the list loadContacts returns.
 * Failures are logged and yield an empty or partial list, or 0 for the update.
 */
package app.audio;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.fenvaro.cutterbase.entity.Contact;

import app.theme.FileNameValidator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import app.text.PinyinUtils;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

import app.media.MusicUpdater;

public final class ContactRepository {
    public final static ContactRepository INSTANCE = new ContactRepository();

    /**
     * A null context gives an empty list. Each row needs a second query for the ringtone title, so
     * cost grows with the number of contacts that have a custom ringtone.
     */
    public static List<Contact> loadContacts(Context context) {
        List<Contact> contacts = new ArrayList<>();
        if (context == null) return contacts;

        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = new String[]{
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.PHOTO_URI,
                ContactsContract.Contacts.CUSTOM_RINGTONE,
                ContactsContract.Contacts.SORT_KEY_PRIMARY
        };
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(
                    ContactsContract.Contacts.CONTENT_URI,
                    projection,
                    null,
                    null,
                    ContactsContract.Contacts.SORT_KEY_PRIMARY
            );
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                    String photoUri = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.PHOTO_URI));
                    String ringtone = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.CUSTOM_RINGTONE));
                    String ringtoneName = "";
                    long ringtoneId = -1;
                    // The default ringtone is not looked up in MediaStore; it falls straight to
                    // the fallback below.
                    if (!TextUtils.isEmpty(ringtone) && !TextUtils.equals(ringtone, FileNameValidator.INSTANCE.getDefaultRingtone())) {
                        Cursor rc = null;
                        try {
                            rc = context.getContentResolver().query(Uri.parse(ringtone), new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.AudioColumns.TITLE}, null, null, null);
                            if (rc != null) {
                                if (rc.moveToFirst()) {
                                    ringtoneId = rc.getLong(rc.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                                    String name = rc.getString(rc.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.TITLE));
                                    try {
                                        // resolveTags returns title, album and artist in that
                                        // order, so index 0 is the cleaned title; album and artist
                                        // are passed as empty strings since only the title is
                                        // used.
                                        ringtoneName = MusicUpdater.resolveTags(context, ringtoneId, name, "", "")[0];
                                    } catch (Exception e) {
                                        // fall back to the raw title
                                        ringtoneName = name;
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (rc != null) rc.close();
                        }
                    }
                    // Covers no custom ringtone, the default ringtone, a URI that no longer
                    // resolves, and a lookup that threw: each ends as the default ringtone, named
                    // "Ringtone", with id -1.
                    if (TextUtils.isEmpty(ringtoneName)) {
                        ringtone = FileNameValidator.INSTANCE.getDefaultRingtone();
                        ringtoneName = "Ringtone";
                        ringtoneId = -1;
                    }
                    // The letter comes from the pinyin form so that names in Chinese characters
                    // sort under Latin letters alongside Latin names.
                    String sortKey = PinyinUtils.toPinyin(displayName);
                    contacts.add(new Contact(id, displayName, photoUri, ringtoneId, ringtoneName, ringtone, getSortLetter(sortKey)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        if (contacts.size() > 1) {
            // The comparator looks only at the letter, and the sort is stable, so contacts sharing
            // a letter keep the SORT_KEY_PRIMARY order the provider returned.
            CollectionsKt.sortWith(contacts, new ContactNameComparator());
        }
        return contacts;
    }

    /**
     * Orders contacts by bucket letter alone; '#' (0x23) sorts before 'A'–'Z', so non-letter
     * contacts come first.
     */
    private static final class ContactNameComparator implements Comparator<Contact> {
        @Override
        public int compare(Contact c1, Contact c2) {
            return ComparisonsKt.compareValues(c1.getLetter(), c2.getLetter());
        }
    }

    /**
     * Case-insensitive substring match on the contact name. A null list gives a new empty list,
     * while an empty or null query returns the same list object passed in, not a copy.
     */
    public static List<Contact> filterContacts(List<Contact> contacts, String name) {
        List<Contact> list = new ArrayList<>();
        if (contacts == null) return list;
        if (TextUtils.isEmpty(name)) return contacts;
        for (Contact contact : contacts) {
            if (StringsKt.contains(contact.getName().toLowerCase(Locale.ROOT), name.toLowerCase(Locale.ROOT), false)) {
                list.add(contact);
            }
        }
        return list;
    }

    /**
     * Returns the upper-cased first character if it is a Latin letter, else '#'. '[' is the
     * character right after 'Z', so the test is A–Z inclusive: "zhang" gives 'Z', "123" or an
     * empty string gives '#'.
     */
    public static char getSortLetter(String str) {
        if (!TextUtils.isEmpty(str)) {
            char c = str.toUpperCase(Locale.ROOT).charAt(0);
            if ('A' <= c && c < '[') return c;
        }
        return '#';
    }

    /**
     * Returns the number of rows the provider updated. An id of -1 or lower resets the contact to
     * the default ringtone; otherwise the id is turned into an external-audio content URI.
     */
    public static int setContactRingtone(Context context, long contactId, long ringtoneId) {
        try {
            Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
            String ringtone = FileNameValidator.INSTANCE.getDefaultRingtone();
            if (ringtoneId > -1) ringtone = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ringtoneId).toString();
            ContentValues contentValues = new ContentValues();
            contentValues.put(ContactsContract.Contacts.CUSTOM_RINGTONE, ringtone);
            Integer update = null;
            if (context != null) {
                ContentResolver contentResolver = context.getContentResolver();
                if (contentResolver != null) {
                    // The contact id is already in the URI; the "_id=" selection repeats it as a
                    // filter on that row.
                    update = contentResolver.update(uri, contentValues, "_id=" + contactId, null);
                }
            }
            // When context or resolver is null, update stays null, unboxing it throws inside the
            // try, and the catch returns 0.
            return update;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
