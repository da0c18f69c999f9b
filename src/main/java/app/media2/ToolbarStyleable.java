package app.media2;

import com.fenvaro.cutter1.R;

/**
 * The CooToolbar styleable and the index of each of its attributes.
 */
public abstract class ToolbarStyleable {
    public static int[] styleable = R.styleable.CooToolbar;
    public static int title = R.styleable.CooToolbar_toolbarTitle;
    public static int subtitle = R.styleable.CooToolbar_toolbarSubtitle;
    public static int titleColor = R.styleable.CooToolbar_toolbarTitleColor;
    public static int subtitleColor = R.styleable.CooToolbar_toolbarSubtitleColor;
    public static int iconTint = R.styleable.CooToolbar_toolbarIconTint;
    public static int titleSize = R.styleable.CooToolbar_toolbarTitleSize;
    public static int subtitleSize = R.styleable.CooToolbar_toolbarSubtitleSize;
    public static int titleStyle = R.styleable.CooToolbar_toolbarTitleStyle;
    public static int backIcon = R.styleable.CooToolbar_toolbarBackIcon;
    public static int menuIcon1 = R.styleable.CooToolbar_toolbarMenuIcon1;
    public static int menuIcon2 = R.styleable.CooToolbar_toolbarMenuIcon2;
    public static int menuIcon3 = R.styleable.CooToolbar_toolbarMenuIcon3;
}
