/*
 * Holds color integers: four fields set to the number in their name, and two copied from R.color
 * when the class initializes.
 */
package app.resources.styleable;

import com.fenvaro.cutter1.R;

public abstract class ColorAltIds{
    public static int color2131099684 = 2131099684;
    public static int color2131099776 = 2131099776;
    public static int color2131099777 = 2131099777;
    public static int color2131100554 = 2131100554;

    public static int normalText = R.color.normalText;
    public static int selectedText = R.color.selectedText;
}
