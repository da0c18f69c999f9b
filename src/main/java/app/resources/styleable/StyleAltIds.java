/*
 * Holds one literal style integer and two names, dialog and dialogTheme, both set to
 * R.style.dialogTheme.
 */
package app.resources.styleable;

import com.fenvaro.cutter1.R;

public abstract class StyleAltIds{
    public static int style2132017162 = 2132017162;

    public static int dialog = R.style.dialogTheme;
    public static int dialogTheme = R.style.dialogTheme;
}
