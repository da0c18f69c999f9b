package app.media;

import android.content.Context;

import java.io.File;

/**
 * Cache folders and file names.
 */
public final class UriUtils {
    private UriUtils() {
    }

    /** A folder of that name under the app cache, created when missing; null if it cannot be made. */
    public static File getNamedCacheDir(Context context, String name) {
        File dir = new File(getAppCacheDirPath(context), name);
        // An existing folder is returned as is. mkdirs also fails when a plain file has that name,
        // which gives null.
        if (dir.isDirectory() || dir.mkdirs()) {
            return dir;
        }
        return null;
    }

    /** The external cache when there is one, else the internal cache. */
    public static String getAppCacheDirPath(Context context) {
        // The external cache is null when shared storage is not available.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    public static void deleteFolder(File folder) {
        // listFiles is null for a plain file, so a file passed in is simply deleted.
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolder(child);
            }
        }
        // Children go first so the folder is empty. Failed deletes are not reported, and the rest
        // still go.
        folder.delete();
    }

    /** A file name: not empty, no path or reserved characters, not "." or "..". */
    public static boolean isValidName(String name) {
        // A name of only spaces is rejected.
        if (name == null || name.trim().isEmpty() || name.equals(".") || name.equals("..")) {
            return false;
        }
        for (char c : name.toCharArray()) {
            // Rejects control characters and \ / : * ? " < > |, e.g. "a:b".
            if (c < ' ' || "\\/:*?\"<>|".indexOf(c) >= 0) {
                return false;
            }
        }
        return true;
    }
}
