/*
 * Holds dimension integers: five literal fields equal to the number in their name, and two copied
 * from R.dimen when the class initializes. None of them is final, so any code can reassign them.
 */
package app.resources.styleable;

import com.fenvaro.cutter1.R;

public abstract class DimenAltIds{
    public static int dimen2131165381 = 2131165381;
    public static int dimen2131165382 = 2131165382;
    public static int dimen2131165384 = 2131165384;
    public static int dimen2131166036 = 2131166036;
    public static int dimen2131166037 = 2131166037;

    public static int dialogHeight = R.dimen.dialogHeight;
    public static int app_video_tool_ui_tone_dialog_height = R.dimen.app_video_tool_ui_tone_dialog_height;
}
