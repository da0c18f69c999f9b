package app.media;

import java.io.File;

/**
 * File names in a folder.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static File buildFile(String base, String rel) {
        return new File(base, rel);
    }

    /** The title itself when dirPath has no title.ext, else "title(1)", "title(2)"... */
    public static String getAvailableFileName(String dirPath, String title, String ext) {
        String name = title;
        // Example: if song.mp3 and song(1).mp3 exist, the result is "song(2)". The extension is
        // not part of the returned name.
        for (int i = 1; new File(dirPath, name + "." + ext).exists(); i++) {
            name = title + "(" + i + ")";
        }
        return name;
    }
}
