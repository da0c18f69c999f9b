package app.theme;

import com.fenvaro.cutter1.R;

/**
 * Texts of the dialog that refuses to cut a song too short for a ringtone.
 */
public final class Strings {
    public static int tooShortTitle = R.string.tooShortTitle;
    public static int tooShortMessage = R.string.tooShortMessage;
    public static int ok = R.string.ok;

    private Strings() {
    }
}
