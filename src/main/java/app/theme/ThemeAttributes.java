package app.theme;

import com.fenvaro.cutter1.R;

/**
 * The AdLayout styleable: attrGroupH holds its attributes, count the index of the boolean that
 * turns the banner on.
 */
public abstract class ThemeAttributes {
    public static int[] attrGroupH = R.styleable.AdLayout;
    public static int count = R.styleable.AdLayout_showAd;
}
