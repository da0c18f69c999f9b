/*
 * Loads video, audio or image rows from a content provider into MediaItem lists. queryMedia picks
 * the projection for mediaType, and when sortable also the selection and its args, from the
 * matching item companion. It runs one query ordered newest first, hands the cursor to
 * readMediaList and then closes it. readMediaList builds items row by row and drops short items
 * unless their quality is 2. Exceptions are logged and turned into null results, and an empty
 * result is also null.
 */
package app.media3;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import app.media.AppLog;
import kotlin.io.CloseableKt;

import java.util.ArrayList;
import java.util.List;

public final class MediaHelper {
    private static final String TAG = "MediaHelper";
    /**
     * Shared instance; queryMedia calls readMediaList through it rather than through this.
     */
    public static final MediaHelper INSTANCE = new MediaHelper();

    public final List<MediaItem> queryMedia(ContentResolver contentResolver, Uri uri, boolean sortable, int mediaType) {
        Cursor cursor;
        List<MediaItem> mList;
        // mediaType 0 selects video, 1 selects audio, and any other value selects image; the same
        // mapping is repeated for the selection, the args and in readMediaList.
        String[] projections = mediaType != 0 ? mediaType != 1 ? ImageItem.Companion.getProjection() : AudioItem.Companion.getProjection() : VideoItem.Companion.getProjection();
        List<String> arrayList = null;
        // Without sortable, both selection and args stay null, so no filter is passed to the
        // query.
        String selection = sortable ? mediaType != 0 ? mediaType != 1 ? ImageItem.Companion.getSelection() : AudioItem.Companion.getSelection() : VideoItem.Companion.getSelection() : null;
        if (sortable) {
            arrayList = mediaType != 0 ? mediaType != 1 ? ImageItem.Companion.getSelectionArgs() : AudioItem.Companion.getSelectionArgs() : VideoItem.Companion.getSelectionArgs();
        }
        // A null list gives a null args array; otherwise the list is copied into the String[] the
        // query takes.
        String[] as = arrayList != null ? (String[]) arrayList.toArray(new String[0]) : null;
        try {
            // The order clause scales each date_modified up to thirteen digits before sorting
            // descending, so values kept at different scales interleave by time: 1700000000 falls
            // in the 1e9 to 1e10 band and becomes 1700000000000, while 1700000000000 passes no
            // band and is used as is. Values under 10 are also left unchanged, and ties fall back
            // to _id descending.
            cursor = contentResolver.query(uri, projections, selection, as, "case when (date_modified >= 10 and date_modified < 100) then date_modified * 100000000000 when (date_modified >= 100 and date_modified < 1000) then date_modified * 10000000000 when (date_modified >= 1000 and date_modified < 10000) then date_modified * 1000000000 when (date_modified >= 10000 and date_modified < 100000) then date_modified * 100000000 when (date_modified >= 100000 and date_modified < 1000000) then date_modified * 10000000 when (date_modified >= 1000000 and date_modified < 10000000) then date_modified * 1000000 when (date_modified >= 10000000 and date_modified < 100000000) then date_modified * 100000 when (date_modified >= 100000000 and date_modified < 1000000000) then date_modified * 10000 when (date_modified >= 1000000000 and date_modified < 10000000000) then date_modified * 1000 when (date_modified >= 10000000000 and date_modified < 100000000000) then date_modified * 100 when (date_modified >= 100000000000 and date_modified < 1000000000000) then date_modified * 10 else date_modified end desc ,_id desc");
        } catch (Exception e) {
            Log.e(TAG, "SQLiteException ", e);
            return null;
        }
        if (cursor == null) {
            return null;
        }
        try {
            mList = INSTANCE.readMediaList(cursor, mediaType);
        } catch (Throwable th) {
            // If reading fails, closeFinally closes the cursor with the original throwable as
            // cause and the throwable is rethrown. An Exception lands in the inner catch and
            // becomes null, while an Error escapes to the caller with the cursor already closed.
            try {
                throw th;
            } catch (Throwable th2) {
                try {
                    CloseableKt.closeFinally(cursor, th);
                    throw th2;
                } catch (Exception e) {
                    Log.e(TAG, "SQLiteException ", e);
                    return null;
                }
            }
        }
        try {
            // On the normal path the cursor is closed with no cause; a failure to close discards
            // the list already read and returns null.
            CloseableKt.closeFinally(cursor, null);
        } catch (Exception e2) {
            Log.e(TAG, "SQLiteException ", e2);
            return null;
        }
        return mList;
    }

    /**
     * Returns null, not an empty list, when the cursor has no rows or every row is filtered out,
     * and queryMedia passes that null on. Rows for which fromCursor returns null are skipped
     * without logging.
     */
    public final List<MediaItem> readMediaList(Cursor cursor, int mediaType) {
        ArrayList<MediaItem> mList = null;
        if (cursor.moveToFirst()) {
            do {
                MediaItem mediaItem = mediaType != 0 ? mediaType != 1 ? ImageItem.Companion.fromCursor(cursor) : AudioItem.Companion.fromCursor(cursor) : VideoItem.Companion.fromCursor(cursor);
                if (mediaItem != null) {
                    // An item is kept if its quality is 2 or its duration is at least 1000.
                    // Duration 800 with quality 1 is logged and dropped, while duration 800 with
                    // quality 2 is kept.
                    if (mediaItem.getQuality() != 2 && mediaItem.getDuration() < 1000) {
                        AppLog.log(TAG, "delete durationOrigin : (" + mediaItem.getDuration() + ')');
                    } else {
                        if (mList == null) {
                            mList = new ArrayList();
                        }
                        mList.add(mediaItem);
                    }
                }
                // Advancing before the isAfterLast check ends the loop right after the last row is
                // handled.
                cursor.moveToNext();
            } while (!cursor.isAfterLast());
        }
        return mList;
    }
}
