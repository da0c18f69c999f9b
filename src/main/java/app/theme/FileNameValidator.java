package app.theme;

import android.os.Environment;
import android.provider.Settings;

import java.io.File;

import media.cache.MediaCacheConfig;

/**
 * Where the app's own ringtones go, which ringtone stands for "the default", and the rules a name
 * typed for a new file must follow.
 */
public final class FileNameValidator {
    public static final FileNameValidator INSTANCE = new FileNameValidator();

    /** The folder of the app's own ringtones, relative to the external storage: where the editor saves its cuts. */
    public static final String OUTPUT_RELATIVE_PATH = MediaCacheConfig.musicFolder + "/AudioCutter";

    /** The phone's default ringtone, as a contact's CUSTOM_RINGTONE and the players name it. */
    public static final DefaultRingtone ringtoneHelper = new DefaultRingtone();

    private static final String ILLEGAL_CHARACTERS = "\\/:*?\"<>|";

    private FileNameValidator() {
    }

    public String getOutputDir() {
        return new File(Environment.getExternalStorageDirectory(), OUTPUT_RELATIVE_PATH).getAbsolutePath();
    }

    public String getDefaultRingtone() {
        return ringtoneHelper.getUri();
    }

    public static String outputDirectory() {
        return INSTANCE.getOutputDir();
    }

    public static String getDefaultPath() {
        return ringtoneHelper.getUri();
    }

    /** A file name is valid when it has a visible character and holds none of \ / : * ? " < > | or a control character. */
    public static boolean isValid(String name) {
        if (name == null || name.trim().isEmpty()) return false;
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c < 0x20 || ILLEGAL_CHARACTERS.indexOf(c) >= 0) return false;
        }
        return true;
    }

    public static final class DefaultRingtone {
        public String getUri() {
            return Settings.System.DEFAULT_RINGTONE_URI.toString();
        }
    }
}
