package app.theme;

import com.fenvaro.cutter1.R;

/**
 * Style ids the dialog bases read: dialogTheme is the full-screen theme of BindingDialogFragment
 * (the editor's floating dialogs have their own dialogTheme resource).
 */
public abstract class Styles {
    public static int dialogTheme = R.style.dialogThemeFullScreen;
    public static int dialogAnimation = R.style.dialogAnimation;
}
