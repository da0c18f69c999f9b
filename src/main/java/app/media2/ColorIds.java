/*
 * Holds color resource ids as static ints for other code to read. Five are fixed literal values,
 * and the rest copy entries of the generated R color class when ColorIds is first initialized.
 */
package app.media2;

import com.fenvaro.cutter1.R;

/**
 * Declared abstract, and every member is static, so no instance is needed to read a value.
 */
public abstract class ColorIds {
    public static int color7f06002b = 2131099691;
    public static int color7f060041 = 2131099713;
    public static int color7f0600a0 = 2131099808;
    public static int color7f06036a = 2131100522;
    public static int color7f06039d = 2131100573;

    public static int letterHighlight = R.color.letterHighlight;
    public static int textDisabled = R.color.textDisabled;
    public static int textEnabled = R.color.textEnabled;
    public static int toolbarText = R.color.toolbarText;

    public static int colorA = R.color.colorA;
    public static int colorB = R.color.colorB;
    public static int colorE = R.color.colorE;
    public static int item_background = R.color.item_background;
    public static int refreshColor = R.color.refreshColor;
    public static int refreshIndicator = R.color.refreshIndicator;
}
