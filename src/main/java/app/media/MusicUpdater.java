package app.media;

import android.app.Activity;
import android.app.Application;
import android.app.RecoverableSecurityException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import callbacks.RingtoneUpdateCallback;

/**
 * Renames songs: writes the new title into the media store and keeps the user's titles, so a song
 * shows the name the user gave it even after the media store read its tags again. Where the
 * system asks the user's consent to change another app's song, the rename goes on once it is given.
 */
public final class MusicUpdater {
    /** Request code of the system's consent screen for a rename. */
    public static final int REQUEST_RENAME = 1027;
    private static final String PREFS = "music_titles";

    private static PendingRename pending;

    private MusicUpdater() {
    }

    /** Loads the user's titles at the start, before the first list needs them. */
    public static void init(Application application) {
        // The platform keeps one SharedPreferences instance per name, so this loads the same
        // instance that prefs() returns later.
        prefs(application);
    }

    /** Title, album and artist (in that order) with the user's rename applied, never null. */
    public static String[] resolveTags(Context context, long id, String title, String album, String artist) {
        // Keyed by media store id as text, e.g. "42" maps to "My song".
        String renamed = prefs(context).getString(String.valueOf(id), null);
        return new String[]{renamed != null ? renamed : nonNull(title), nonNull(album), nonNull(artist)};
    }

    public static void updateMusic(Activity activity, long id, String oldName, String newName, String path, String mimeType, RingtoneUpdateCallback callback) {
        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, newName);
        boolean success = false;
        try {
            // Success means at least one row changed. If no row changes (the song is gone),
            // failure is reported and no title is stored.
            success = activity.getContentResolver().update(uri, values, null, null) > 0;
        } catch (SecurityException e) {
            // From Android 10, changing another app's media throws RecoverableSecurityException,
            // whose action asks the user. Other security errors count as failures.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e instanceof RecoverableSecurityException) {
                IntentSender sender = ((RecoverableSecurityException) e).getUserAction().getActionIntent().getIntentSender();
                try {
                    // Set before launching, so handleActivityResult can find it. The callback is
                    // not called now but after the user answers.
                    pending = new PendingRename(id, oldName, newName, path, mimeType, callback);
                    activity.startIntentSenderForResult(sender, REQUEST_RENAME, null, 0, 0, 0);
                    return;
                } catch (IntentSender.SendIntentException ex) {
                    // If the consent screen cannot be shown, the rename is reported as failed.
                    pending = null;
                    ex.printStackTrace();
                }
            } else {
                e.printStackTrace();
            }
        }
        // The title is kept only when the media store accepted it. resolveTags then shows it even
        // after the tags are read again.
        if (success) prefs(activity).edit().putString(String.valueOf(id), newName).apply();
        if (callback != null) callback.onResult(success, id, mimeType, oldName, newName);
    }

    /** Goes on with a rename once the user answered the system's consent screen. */
    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Call this from the activity's onActivityResult. Other request codes, or nothing pending,
        // are ignored.
        if (requestCode != REQUEST_RENAME || pending == null) return;
        PendingRename rename = pending;
        // Cleared before the retry, so updateMusic can set a new pending rename if it has to ask
        // again.
        pending = null;
        if (resultCode == Activity.RESULT_OK) {
            // The retry goes through updateMusic, so its result reaches the callback the same way
            // a direct rename does.
            updateMusic(activity, rename.id, rename.oldName, rename.newName, rename.path, rename.mimeType, rename.callback);
        } else if (rename.callback != null) {
            rename.callback.onResult(false, rename.id, rename.mimeType, rename.oldName, rename.newName);
        }
    }

    private static SharedPreferences prefs(Context context) {
        // The application context keeps one store for all activities, not tied to any one
        // activity's lifetime.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String nonNull(String value) {
        return value != null ? value : "";
    }

    private static final class PendingRename {
        final long id;
        final String oldName, newName, path, mimeType;
        final RingtoneUpdateCallback callback;

        PendingRename(long id, String oldName, String newName, String path, String mimeType, RingtoneUpdateCallback callback) {
            this.id = id;
            this.oldName = oldName;
            this.newName = newName;
            this.path = path;
            this.mimeType = mimeType;
            this.callback = callback;
        }
    }
}
