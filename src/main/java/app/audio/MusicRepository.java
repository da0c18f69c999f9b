/*
 * Loads audio tracks from MediaStore into Music objects and derives views of that list.
 * loadAllMusic and loadMusic read the same columns and pass raw title, album and artist through
 * MusicUpdater.resolveTags before building each Music. groupByFolder and the filter methods then
 * work purely on the in-memory list: grouping by parent directory, splitting off files that sit in
 * the app's output directory, and case-insensitive title matching. Query errors are logged and
 * give an empty list or null.
 */
package app.audio;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.fenvaro.music.base.data.entity.Folder;
import com.fenvaro.music.base.data.entity.Music;

import app.media.MusicUpdater;

import app.theme.FileNameValidator;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.text.StringsKt;

public final class MusicRepository {
    public final static MusicRepository INSTANCE = new MusicRepository();

    /**
     * Rows are newest first by DATE_ADDED; a null context or a failed query gives an empty list.
     */
    public static List<Music> loadAllMusic(Context context) {
        List<Music> musics = new ArrayList<>();
        if (context == null) return musics;

        ContentResolver contentResolver = context.getContentResolver();
        String[] scanFields = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.AudioColumns.ALBUM_ID,
                MediaStore.Audio.AudioColumns.ARTIST_ID,
                MediaStore.Audio.AudioColumns.TITLE,
                MediaStore.Audio.AudioColumns.ALBUM,
                MediaStore.Audio.AudioColumns.ARTIST,
                MediaStore.Audio.AudioColumns.DATA,
                MediaStore.Audio.AudioColumns.DISPLAY_NAME,
                MediaStore.Audio.AudioColumns.DURATION,
                MediaStore.Audio.AudioColumns.SIZE,
                MediaStore.Audio.AudioColumns.YEAR,
                MediaStore.Audio.AudioColumns.DATE_ADDED
        };
        // Keeps only rows with a non-negative duration.
        String selection = MediaStore.Audio.AudioColumns.DURATION + " >= 0";
        String sortOrder = MediaStore.Audio.AudioColumns.DATE_ADDED + " desc";
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    scanFields,
                    selection,
                    null,
                    sortOrder
            );
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                    long albumId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                    long artistId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                    String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                    String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                    long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                    int fileSize = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                    int year = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.YEAR));
                    int dateAdded = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED));

                    // resolveTags returns {title, album, artist}; note that the Music constructor
                    // below takes artist before album.
                    String[] names = MusicUpdater.resolveTags(context, id, title, album, artist);
                    String nonNullTitle = names[0];
                    String nonNullAlbum = names[1];
                    String nonNullArtist = names[2];

                    // The millisecond duration is cast to int, which holds values up to about 24.8
                    // days.
                    Music music = new Music(id, artistId, albumId, nonNullTitle, nonNullArtist, nonNullAlbum, path, (int) duration, fileSize);
                    music.setYear(year);
                    music.setDateAdded(dateAdded);
                    music.setDisplayName(displayName);
                    musics.add(music);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return musics;
    }

    /**
     * Counts tracks per parent directory. The LinkedHashMap keeps first-seen order, so a list from
     * loadAllMusic yields folders ordered by their newest track. Tracks with a null path or no
     * parent are skipped.
     */
    public static List<Folder> groupByFolder(List<Music> musics) {
        List<Folder> folders = new ArrayList<>();
        if (musics == null) return folders;

        Map<String, Folder> folderMap = new LinkedHashMap<>();
        for (Music music : musics) {
            File fi = music.path != null ? new File(music.path) : null;
            if (fi != null) {
                File dir = fi.getParentFile();
                if (dir != null) {
                    String name = dir.getName();
                    String path = dir.getPath();
                    Folder folder = folderMap.get(path);
                    // First track in a directory starts its count at 1; later tracks increment the
                    // same Folder object.
                    if (folder == null) folderMap.put(path, new Folder(name, path, 1));
                    else {
                        folder.setCount(folder.getCount() + 1);
                        folderMap.put(path, folder);
                    }
                }
            }
        }

        for (String key : folderMap.keySet()) {
            Folder folder = folderMap.get(key);
            if (folder != null) folders.add(folder);
        }
        return folders;
    }

    /**
     * Splits the list by whether each file lies directly in the output directory under its display
     * name. With output dir "D" and display name "a.mp3", a path of "D/a.mp3" matches;
     * include=true keeps only such matches, include=false keeps only the rest.
     */
    public static List<Music> filterByDefaultRingtone(List<Music> musics, boolean include) {
        List<Music> list = new ArrayList<>();
        if (musics == null) return list;
        String defaultRingtoneUri = FileNameValidator.INSTANCE.getOutputDir();
        for (Music music : musics) {
            if (TextUtils.equals(music.path, defaultRingtoneUri + "/" + music.getDisplayName()))
                if (include) list.add(music); else continue;
            else if (!include) list.add(music);
        }
        return list;
    }

    /**
     * Case-insensitive title substring match. Tracks with a null title never match; an empty query
     * returns the source list itself.
     */
    public static List<Music> filterByName(List<Music> source, String name) {
        List<Music> list = new ArrayList<>();
        if (source == null) return list;
        if (TextUtils.isEmpty(name)) return source;
        for (Music music : source) {
            String title = music.title;
            if (title != null && StringsKt.contains(title.toLowerCase(Locale.ROOT), name.toLowerCase(Locale.ROOT), false)) list.add(music);
        }
        return list;
    }

    /**
     * Keeps tracks whose parent directory path equals path exactly and whose title contains
     * filterName ignoring case. An empty filterName matches every titled track in that folder,
     * since every string contains "".
     */
    public static List<Music> filterByFolderAndName(List<Music> source, String path, String filterName) {
        List<Music> list = new ArrayList<>();
        if (source == null) return list;
        for (Music music : source) {
            String musicPath = music.path;
            File dir = musicPath != null ? new File(musicPath).getParentFile() : null;
            if (dir != null && TextUtils.equals(dir.getPath(), path)) {
                String title = music.title;
                if (title != null && StringsKt.contains(title.toLowerCase(Locale.ROOT), filterName.toLowerCase(Locale.ROOT), false)) list.add(music);
            }
        }
        return list;
    }

    /**
     * Reads only the first row at uri with the same column set as loadAllMusic. Returns null for a
     * null context, no matching row, or any error.
     */
    public static Music loadMusic(Context context, Uri uri) {
        if (context == null) return null;
        Cursor cursor = null;
        try {
            String[] scanFields = {
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.AudioColumns.ALBUM_ID,
                    MediaStore.Audio.AudioColumns.ARTIST_ID,
                    MediaStore.Audio.AudioColumns.TITLE,
                    MediaStore.Audio.AudioColumns.ALBUM,
                    MediaStore.Audio.AudioColumns.ARTIST,
                    MediaStore.Audio.AudioColumns.DATA,
                    MediaStore.Audio.AudioColumns.DISPLAY_NAME,
                    MediaStore.Audio.AudioColumns.DURATION,
                    MediaStore.Audio.AudioColumns.SIZE,
                    MediaStore.Audio.AudioColumns.YEAR,
                    MediaStore.Audio.AudioColumns.DATE_ADDED
            };
            String selection = MediaStore.Audio.AudioColumns.DURATION + " >= 0";
            String sortOrder = null;
            cursor = context.getContentResolver().query(
                    uri,
                    scanFields,
                    selection,
                    null,
                    sortOrder
            );
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                long albumId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                long artistId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                int fileSize = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                int year = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.YEAR));
                int dateAdded = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED));

                String[] names = MusicUpdater.resolveTags(context, id, title, album, artist);
                title = names[0];
                album = names[1];
                artist = names[2];

                Music music = new Music(id, artistId, albumId, title, artist, album, path, (int) duration, fileSize);
                music.setYear(year);
                music.setDateAdded(dateAdded);
                music.setDisplayName(displayName);
                return music;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }
}
