/*
 * Lists .lrc files known to the media store on external storage as HistoryItem(title, path)
 * entries, most recently modified first. It queries MediaStore.Files for the path and title,
 * filtering in the SQL selection and ordering by modification date, and then copies each row. Any
 * exception ends the scan, and the items collected up to that point are returned.
 */
package app.music4;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.history.HistoryItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LyricFileScanner {

    public static final LyricFileScanner INSTANCE = new LyricFileScanner();

    public final List<HistoryItem> getLyricFiles(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        String[] supportedSuffix = {".lrc"};
        List<HistoryItem> lyricFiles = new ArrayList<>();

        Uri queryUri = MediaStore.Files.getContentUri("external");
        String[] projections = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.TITLE};
        // The selection keeps paths ending in the suffix and drops anything under
        // /storage/emulated/0/Android/. For example, /storage/emulated/0/Music/a.lrc passes, but
        // /storage/emulated/0/Android/data/x/b.lrc does not.
        String selection = MediaStore.Files.FileColumns.DATA + " LIKE '%" + supportedSuffix[0] + "' AND " +
                MediaStore.Files.FileColumns.DATA + " NOT LIKE '/storage/emulated/0/Android/%'";

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;

        try {
            cursor = contentResolver.query(queryUri, projections, selection, null, MediaStore.Files.FileColumns.DATE_MODIFIED);
            // Walk backwards so the most recently modified files come first.
            if (cursor != null && cursor.moveToLast()) {
                do {
                    String data = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                    String title = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE));
                    // A null title or path makes these checks throw. The catch below swallows the
                    // exception, so the failing row and every row after it are left out.
                    Intrinsics.checkNotNullExpressionValue(title, "title");
                    Intrinsics.checkNotNullExpressionValue(data, "data");
                    lyricFiles.add(new HistoryItem(title, data));
                } while (cursor.moveToPrevious());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor whether the loop ends normally or by
            // exception.
            if (cursor != null) {
                cursor.close();
            }
        }

        return lyricFiles;
    }
}
