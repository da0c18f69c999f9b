/*
 * Each field is a mutable public static int that starts as its R.string id; nothing here reassigns
 * it.
 */
package res;

import com.fenvaro.cutter1.R;

/**
 * String resource ids of the permission prompts.
 */
public final class Strings {
    public static int permissionDenied = R.string.permissionDenied;
    public static int permissionDialogTitle = R.string.permissionDialogTitle;
    public static int permissionDialogMessage = R.string.permissionDialogMessage;
    public static int cancel = R.string.cancel;
    public static int settings = R.string.settings;
}
