// Stand-in of the phone's MediaStore (tests only): a ContentProvider for authority "media" over real
// files of the external storage, rows kept in SQLite. Audio, video, images and files collections of
// any volume ("external", "external_primary"); an insert by RELATIVE_PATH and DISPLAY_NAME creates the
// file, openFile reads and writes it, delete removes it; duration and tags are read with ffprobe.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {
    public static final String AUTHORITY = "media";
    private static final String TABLE = "files";
    private static final String[][] COLUMNS = {
            {"_id", "INTEGER PRIMARY KEY AUTOINCREMENT"}, {"_data", "TEXT"}, {"_display_name", "TEXT"},
            {"title", "TEXT"}, {"artist", "TEXT"}, {"album", "TEXT"}, {"artist_id", "INTEGER"},
            {"album_id", "INTEGER"}, {"duration", "INTEGER"}, {"_size", "INTEGER"}, {"year", "INTEGER"},
            {"date_added", "INTEGER"}, {"date_modified", "INTEGER"}, {"datetaken", "INTEGER"},
            {"mime_type", "TEXT"}, {"relative_path", "TEXT"}, {"bucket_display_name", "TEXT"},
            {"bucket_id", "INTEGER"}, {"volume_name", "TEXT"}, {"media_type", "INTEGER"},
            {"is_pending", "INTEGER DEFAULT 0"}, {"is_music", "INTEGER DEFAULT 0"},
            {"is_ringtone", "INTEGER DEFAULT 0"}, {"is_notification", "INTEGER DEFAULT 0"},
            {"is_alarm", "INTEGER DEFAULT 0"}, {"width", "INTEGER"}, {"height", "INTEGER"},
            {"orientation", "INTEGER"}, {"resolution", "TEXT"}};

    private SQLiteDatabase db;
    private final Map<String, Long> artistIds = new HashMap<>();
    private final Map<String, Long> albumIds = new HashMap<>();

    @Override
    public boolean onCreate() {
        // Rows live in an in-memory SQLite database and vanish with this provider object, while
        // the files they name stay under the external storage; the phone's MediaStore keeps its
        // rows across restarts.
        db = SQLiteDatabase.create(null);
        StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE + " (");
        for (int i = 0; i < COLUMNS.length; i++) {
            sql.append(i == 0 ? "" : ", ").append(COLUMNS[i][0]).append(' ').append(COLUMNS[i][1]);
        }
        db.execSQL(sql.append(')').toString());
        return true;
    }

    /** The folder that RELATIVE_PATH is relative to: the external storage. */
    public static File root() {
        return Environment.getExternalStorageDirectory();
    }

    /** What the media scanner does for a file already on the storage: adds (or refreshes) its row. */
    public Uri scan(File file) {
        String path = file.getAbsolutePath();
        Long id = idOf("_data=?", new String[]{path});
        if (id != null) {
            refresh(id, true);
            return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
        }
        ContentValues values = new ContentValues();
        values.put("_data", path);
        String mime = mimeOf(file.getName());
        Uri base = mime.startsWith("video/") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : mime.startsWith("image/") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        return insert(base, values);
    }

    /** Duration in ms of the row an item URI names, or -1. */
    public long durationOf(Uri uri) {
        Long id = itemId(uri);
        if (id == null) return -1;
        try (Cursor c = db.query(TABLE, new String[]{"duration"}, "_id=?", byId(id), null, null, null)) {
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : -1;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        syncSizes();
        String where = where(uri, selection, true);
        Cursor cursor = db.query(TABLE, projection, where, whereArgs(uri, selectionArgs), null, null, sortOrder);
        if (getContext() != null) cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        Long id = itemId(uri);
        if (id == null) return "vnd.android.cursor.dir/" + collection(uri);
        try (Cursor c = db.query(TABLE, new String[]{"mime_type"}, "_id=?", byId(id), null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues initial) {
        ContentValues values = initial == null ? new ContentValues() : new ContentValues(initial);
        addMissingColumns(values);
        int mediaType = mediaType(uri);
        String path = values.getAsString("_data");
        String relative = values.getAsString("relative_path");
        String display = values.getAsString("_display_name");
        if (path == null) {
            if (display == null) throw new IllegalArgumentException("insert without _data or _display_name: " + uri);
            if (relative == null) relative = mediaType == 3 ? "Movies/" : mediaType == 1 ? "Pictures/" : "Music/";
            relative = normalize(relative);
            File file = freeFile(new File(root(), relative + display));
            path = file.getAbsolutePath();
            display = file.getName();
        }
        File file = new File(path);
        if (display == null) display = file.getName();
        if (relative == null) relative = relativeOf(file);
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        try {
            if (!file.exists()) file.createNewFile();
        } catch (IOException e) {
            throw new IllegalStateException("cannot create " + file, e);
        }
        values.put("_data", path);
        values.put("_display_name", display);
        values.put("relative_path", normalize(relative));
        values.put("volume_name", uri.getPathSegments().isEmpty() ? "external" : uri.getPathSegments().get(0));
        if (parent != null) {
            values.put("bucket_display_name", parent.getName());
            values.put("bucket_id", (long) parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        }
        if (!values.containsKey("mime_type")) values.put("mime_type", mimeOf(display));
        if (mediaType == 0) mediaType = mediaTypeOf(values.getAsString("mime_type"));
        values.put("media_type", mediaType);
        if (!values.containsKey("title")) values.put("title", stripExtension(display));
        if (!values.containsKey("date_added")) values.put("date_added", System.currentTimeMillis() / 1000);
        if (mediaType == 2 && !values.containsKey("is_music")) {
            boolean special = isTrue(values, "is_ringtone") || isTrue(values, "is_notification") || isTrue(values, "is_alarm");
            values.put("is_music", special ? 0 : 1);
        }
        long id = db.insert(TABLE, null, values);
        if (id < 0) return null;
        refresh(id, true);
        Uri item = ContentUris.withAppendedId(collectionUri(uri), id);
        notifyChange(item);
        return item;
    }

    @Override
    public int update(Uri uri, ContentValues initial, String selection, String[] selectionArgs) {
        if (initial == null || initial.size() == 0) return 0;
        ContentValues values = new ContentValues(initial);
        addMissingColumns(values);
        String where = where(uri, selection, false);
        List<Long> ids = ids(where, whereArgs(uri, selectionArgs));
        boolean moves = !values.containsKey("_data")
                && (values.containsKey("_display_name") || values.containsKey("relative_path"));
        for (long id : ids) {
            if (moves) move(id, values.getAsString("_display_name"), values.getAsString("relative_path"));
            ContentValues rowValues = new ContentValues(values);
            if (moves) {
                rowValues.remove("_display_name");
                rowValues.remove("relative_path");
            }
            if (rowValues.size() > 0) db.update(TABLE, rowValues, "_id=?", byId(id));
            refresh(id, values.containsKey("is_pending") || values.containsKey("_data"));
        }
        if (!ids.isEmpty()) notifyChange(uri);
        return ids.size();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String where = where(uri, selection, false);
        int count = 0;
        try (Cursor c = db.query(TABLE, new String[]{"_id", "_data"}, where, whereArgs(uri, selectionArgs), null, null, null)) {
            while (c.moveToNext()) {
                if (!c.isNull(1)) new File(c.getString(1)).delete();
                count += db.delete(TABLE, "_id=?", byId(c.getLong(0)));
            }
        }
        if (count > 0) notifyChange(uri);
        return count;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Long id = itemId(uri);
        if (id == null) throw new FileNotFoundException("no item in " + uri);
        String path = null;
        try (Cursor c = db.query(TABLE, new String[]{"_data"}, "_id=?", byId(id), null, null, null)) {
            if (c.moveToFirst()) path = c.getString(0);
        }
        if (path == null) throw new FileNotFoundException("no row for " + uri);
        File file = new File(path);
        if (mode.contains("w") && file.getParentFile() != null) file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    // --- rows and files ---

    /** Re-reads size and date from the file; duration and missing tags with ffprobe when asked. */
    private void refresh(long id, boolean probe) {
        String path = null, title = null, artist = null, album = null;
        int mediaType = 0;
        try (Cursor c = db.query(TABLE, new String[]{"_data", "title", "artist", "album", "media_type"},
                "_id=?", byId(id), null, null, null)) {
            if (!c.moveToFirst() || c.isNull(0)) return;
            path = c.getString(0);
            title = c.getString(1);
            artist = c.getString(2);
            album = c.getString(3);
            mediaType = c.getInt(4);
        }
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put("_size", file.length());
        values.put("date_modified", file.lastModified() / 1000);
        if (probe && file.length() > 0 && (mediaType == 2 || mediaType == 3)) {
            AudioFiles.Info info = AudioFiles.probe(path);
            if (info.durationMs >= 0) values.put("duration", info.durationMs);
            if (info.title != null && (title == null || title.equals(stripExtension(file.getName())))) {
                values.put("title", info.title);
            }
            if (artist == null) artist = info.artist;
            if (album == null) album = info.album;
            if (info.year > 0) values.put("year", info.year);
        }
        if (mediaType == 2) {
            if (artist == null) artist = MediaStore.UNKNOWN_STRING;
            if (album == null) album = file.getParentFile() != null ? file.getParentFile().getName() : MediaStore.UNKNOWN_STRING;
            values.put("artist", artist);
            values.put("album", album);
            values.put("artist_id", idFor(artistIds, artist));
            values.put("album_id", idFor(albumIds, album));
        }
        db.update(TABLE, values, "_id=?", byId(id));
    }

    /** A file written through openFile without a later update gets its size and duration read again. */
    private void syncSizes() {
        List<Long> stale = new ArrayList<>();
        try (Cursor c = db.query(TABLE, new String[]{"_id", "_data", "_size"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                if (!c.isNull(1) && new File(c.getString(1)).length() != c.getLong(2)) stale.add(c.getLong(0));
            }
        }
        for (long id : stale) refresh(id, true);
    }

    /** An update of DISPLAY_NAME or RELATIVE_PATH moves the file, as MediaStore does. */
    private void move(long id, String display, String relative) {
        try (Cursor c = db.query(TABLE, new String[]{"_data", "_display_name", "relative_path"},
                "_id=?", byId(id), null, null, null)) {
            if (!c.moveToFirst()) return;
            File from = new File(c.getString(0));
            String newDisplay = display != null ? display : c.getString(1);
            String newRelative = normalize(relative != null ? relative : c.getString(2));
            File to = new File(root(), newRelative + newDisplay);
            if (!to.equals(from)) {
                if (to.getParentFile() != null) to.getParentFile().mkdirs();
                if (to.exists() || !from.renameTo(to)) throw new IllegalStateException("cannot move " + from + " to " + to);
            }
            ContentValues values = new ContentValues();
            values.put("_data", to.getAbsolutePath());
            values.put("_display_name", newDisplay);
            values.put("relative_path", newRelative);
            if (to.getParentFile() != null) values.put("bucket_display_name", to.getParentFile().getName());
            db.update(TABLE, values, "_id=?", byId(id));
        }
    }

    private void addMissingColumns(ContentValues values) {
        for (String key : values.keySet()) {
            boolean known = false;
            for (String[] column : COLUMNS) known |= column[0].equals(key);
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + TABLE + ")", null)) {
                while (!known && c.moveToNext()) known = key.equals(c.getString(1));
            }
            if (!known && key.matches("[A-Za-z_][A-Za-z0-9_]*")) db.execSQL("ALTER TABLE " + TABLE + " ADD COLUMN " + key);
        }
    }

    private List<Long> ids(String where, String[] args) {
        List<Long> ids = new ArrayList<>();
        try (Cursor c = db.query(TABLE, new String[]{"_id"}, where, args, null, null, null)) {
            while (c.moveToNext()) ids.add(c.getLong(0));
        }
        return ids;
    }

    private Long idOf(String where, String[] args) {
        List<Long> ids = ids(where, args);
        return ids.isEmpty() ? null : ids.get(0);
    }

    private static long idFor(Map<String, Long> ids, String name) {
        Long id = ids.get(name);
        if (id == null) {
            id = (long) ids.size() + 1;
            ids.put(name, id);
        }
        return id;
    }

    private void notifyChange(Uri uri) {
        if (getContext() != null) getContext().getContentResolver().notifyChange(uri, null);
    }

    // --- URIs: content://media/<volume>/<audio|video|images|file>[/media][/<id>] ---

    private static String collection(Uri uri) {
        List<String> s = uri.getPathSegments();
        if (s.size() < 2) throw new IllegalArgumentException("Unknown URI " + uri);
        String kind = s.get(1);
        if (kind.equals("file")) return "file";
        // Only the audio, video and images media collections and file are served, so other
        // MediaStore URIs such as audio/albums, audio/artists or downloads throw
        // IllegalArgumentException here, where the phone's MediaStore serves them.
        if ((kind.equals("audio") || kind.equals("video") || kind.equals("images")) && s.size() >= 3 && s.get(2).equals("media")) {
            return kind;
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    private static int mediaType(Uri uri) {
        switch (collection(uri)) {
            case "audio": return 2;
            case "video": return 3;
            case "images": return 1;
            default: return 0;
        }
    }

    private static Long itemId(Uri uri) {
        List<String> s = uri.getPathSegments();
        int idIndex = collection(uri).equals("file") ? 2 : 3;
        if (s.size() <= idIndex) return null;
        try {
            return Long.parseLong(s.get(idIndex));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    private static Uri collectionUri(Uri uri) {
        List<String> s = uri.getPathSegments();
        Uri.Builder b = new Uri.Builder().scheme("content").authority(AUTHORITY);
        int keep = collection(uri).equals("file") ? 2 : 3;
        for (int i = 0; i < keep; i++) b.appendPath(s.get(i));
        return b.build();
    }

    /** The caller's selection, limited to the URI's collection and item; pending rows stay out of lists. */
    private static String where(Uri uri, String selection, boolean forQuery) {
        StringBuilder where = new StringBuilder();
        if (mediaType(uri) != 0) where.append("media_type=?");
        if (itemId(uri) != null) where.append(where.length() > 0 ? " AND " : "").append("_id=?");
        else if (forQuery) where.append(where.length() > 0 ? " AND " : "").append("is_pending=0");
        if (selection != null && !selection.trim().isEmpty()) {
            where.append(where.length() > 0 ? " AND " : "").append('(').append(selection).append(')');
        }
        return where.length() == 0 ? null : where.toString();
    }

    /** The values of where()'s own parameters, then the caller's. */
    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        if (mediaType(uri) != 0) args.add(String.valueOf(mediaType(uri)));
        if (itemId(uri) != null) args.add(String.valueOf(itemId(uri)));
        if (selectionArgs != null) args.addAll(java.util.Arrays.asList(selectionArgs));
        return args.toArray(new String[0]);
    }

    private static String[] byId(long id) {
        return new String[]{String.valueOf(id)};
    }

    // --- names ---

    private static String normalize(String relative) {
        if (relative == null) return null;
        String r = relative.replaceAll("/+", "/");
        while (r.startsWith("/")) r = r.substring(1);
        return r.isEmpty() || r.endsWith("/") ? r : r + "/";
    }

    private static String relativeOf(File file) {
        String root = root().getAbsolutePath() + "/";
        String parent = file.getParentFile() == null ? "" : file.getParentFile().getAbsolutePath() + "/";
        return parent.startsWith(root) ? parent.substring(root.length()) : null;
    }

    /** MediaStore gives a new file a free name: "Song (1).mp3" when "Song.mp3" is taken. */
    private static File freeFile(File file) {
        String name = stripExtension(file.getName());
        String ext = file.getName().substring(name.length());
        File candidate = file;
        for (int n = 1; candidate.exists(); n++) candidate = new File(file.getParentFile(), name + " (" + n + ")" + ext);
        return candidate;
    }

    private static String stripExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    private static boolean isTrue(ContentValues values, String key) {
        Object v = values.get(key);
        return v != null && (v.equals(Boolean.TRUE) || "1".equals(v.toString()) || "true".equals(v.toString()));
    }

    static String mimeOf(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        // Only the extensions listed below get a real type; any other, such as .gif or .opus,
        // becomes application/octet-stream and so media_type 0 for an insert into the file
        // collection, where the phone's MediaStore knows those types.
        switch (ext) {
            case "mp3": return "audio/mpeg";
            case "m4a": case "aac": return "audio/mp4";
            case "wav": return "audio/x-wav";
            case "ogg": return "audio/ogg";
            case "flac": return "audio/flac";
            case "amr": return "audio/amr";
            case "mp4": return "video/mp4";
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            default: return "application/octet-stream";
        }
    }

    private static int mediaTypeOf(String mime) {
        if (mime == null) return 0;
        if (mime.startsWith("audio/") || mime.equals("application/ogg")) return 2;
        if (mime.startsWith("video/")) return 3;
        if (mime.startsWith("image/")) return 1;
        return 0;
    }
}
