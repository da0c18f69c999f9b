package app.theme;

import com.fenvaro.cutter1.R;

/**
 * String resource ids of the app's plain messages.
 */
public final class Strings {
    public static int tooShortTitle = R.string.tooShortTitle;
    public static int tooShortMessage = R.string.tooShortMessage;
    public static int ok = R.string.ok;
}
