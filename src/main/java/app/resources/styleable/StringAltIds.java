/*
 * Holds string integers: twelve literals equal to the number in their name, and four fields copied
 * from R.string when the class initializes. All of them are public and can be reassigned.
 */
package app.resources.styleable;

import com.fenvaro.cutter1.R;

public abstract class StringAltIds{
    public static int string2131951856 = 2131951856;
    public static int string2131951899 = 2131951899;
    public static int string2131951902 = 2131951902;
    public static int string2131952045 = 2131952045;
    public static int string2131952134 = 2131952134;
    public static int string2131952193 = 2131952193;
    public static int string2131953344 = 2131953344;
    public static int string2131953430 = 2131953430;
    public static int string2131953496 = 2131953496;
    public static int string2131953498 = 2131953498;
    public static int string2131953499 = 2131953499;
    public static int string2131953538 = 2131953538;

    /**
     * Unlike the literals above, these follow R.string in this build, so removing or renaming one
     * of these string resources stops this class from compiling.
     */
    public static int app_video_tool_ui_load_failed = R.string.app_video_tool_ui_load_failed;
    public static int invalidName = R.string.invalidName;
    public static int rangeEndLabel = R.string.rangeEndLabel;
    public static int rangeStartLabel = R.string.rangeStartLabel;
}
