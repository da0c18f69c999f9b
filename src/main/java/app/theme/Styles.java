package app.theme;

import com.fenvaro.cutter1.R;

/**
 * Style ids the dialog bases read.
 */
public abstract class Styles {
    public static int dialogTheme = R.style.dialogTheme;
    public static int dialogAnimation = R.style.dialogAnimation;
}
