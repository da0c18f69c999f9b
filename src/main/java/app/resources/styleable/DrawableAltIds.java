/*
 * Holds drawable integers as public static fields: eight literals equal to the number in each
 * name, and four copied from R.drawable.
 */
package app.resources.styleable;

import com.fenvaro.cutter1.R;

public abstract class DrawableAltIds{
    public static int drawable2131230991 = 2131230991;
    public static int drawable2131230992 = 2131230992;
    public static int drawable2131231058 = 2131231058;
    public static int drawable2131231059 = 2131231059;
    public static int drawable2131231091 = 2131231091;
    public static int drawable2131231092 = 2131231092;
    public static int drawable2131231095 = 2131231095;
    public static int drawable2131231096 = 2131231096;

    /**
     * These four read R.drawable once, when the class initializes. Later reads return that copy
     * unless some code assigns the field.
     */
    public static int app_video_tool_ui_left_arrow = R.drawable.app_video_tool_ui_left_arrow;
    public static int app_video_tool_ui_right_arrow = R.drawable.app_video_tool_ui_right_arrow;
    public static int app_video_tool_ui_play_circle = R.drawable.app_video_tool_ui_play_circle;
    public static int app_video_tool_ui_pause_circle = R.drawable.app_video_tool_ui_pause_circle;
}
