/*
 * Holds view id integers as public static, non-final fields. First comes a block of literals, each
 * equal to the number in its name, and then named fields copied from R.id when the class
 * initializes. Because no field is final, none is a compile-time constant: they cannot serve as
 * switch case labels, and every read fetches the current value. Two names at the end repeat values
 * held by other entries.
 */
package app.resources.styleable;

import com.fenvaro.cutter1.R;

public abstract class IdResIds {
    /**
     * The values below are not in numeric order; from id2131296327 on, smaller values follow
     * larger ones. This has no effect, since each field is initialized on its own.
     */
    public static int id2131296583 = 2131296583;
    public static int id2131296584 = 2131296584;
    public static int id2131296586 = 2131296586;
    public static int id2131296602 = 2131296602;
    public static int id2131296622 = 2131296622;
    public static int id2131296829 = 2131296829;
    public static int id2131296830 = 2131296830;
    public static int id2131296831 = 2131296831;
    public static int id2131296857 = 2131296857;
    public static int id2131296880 = 2131296880;
    public static int id2131296906 = 2131296906;
    public static int id2131296910 = 2131296910;
    public static int id2131297054 = 2131297054;
    public static int id2131297094 = 2131297094;
    public static int id2131297095 = 2131297095;
    public static int id2131297108 = 2131297108;
    public static int id2131297109 = 2131297109;
    public static int id2131297116 = 2131297116;
    public static int id2131297119 = 2131297119;
    public static int id2131297206 = 2131297206;
    public static int id2131297207 = 2131297207;
    public static int id2131297208 = 2131297208;
    public static int id2131297209 = 2131297209;
    public static int id2131297210 = 2131297210;
    public static int id2131297211 = 2131297211;
    public static int id2131297212 = 2131297212;
    public static int id2131296327 = 2131296327;
    public static int id2131297213 = 2131297213;
    public static int id2131296377 = 2131296377;
    public static int id2131296397 = 2131296397;
    public static int id2131296538 = 2131296538;
    public static int id2131296540 = 2131296540;
    public static int id2131296541 = 2131296541;
    public static int id2131296542 = 2131296542;
    public static int id2131296543 = 2131296543;
    public static int id2131296544 = 2131296544;
    public static int id2131296545 = 2131296545;
    public static int id2131296546 = 2131296546;
    public static int id2131296547 = 2131296547;
    public static int id2131296548 = 2131296548;
    public static int id2131296554 = 2131296554;
    public static int id2131296571 = 2131296571;
    public static int id2131296572 = 2131296572;
    public static int id2131296573 = 2131296573;
    public static int id2131296574 = 2131296574;
    public static int id2131296575 = 2131296575;
    public static int id2131296576 = 2131296576;
    public static int id2131296577 = 2131296577;
    public static int id2131296578 = 2131296578;
    public static int id2131296579 = 2131296579;
    public static int id2131296580 = 2131296580;
    public static int id2131296581 = 2131296581;
    public static int id2131296582 = 2131296582;

    /**
     * From here each value comes from R.id at class initialization, so it reflects the resource
     * table compiled into this build rather than a written number.
     */
    public static int app_video_tool_ui_audio_icon = R.id.app_video_tool_ui_audio_icon;
    public static int cancel = R.id.cancel;
    public static int clear = R.id.clear;
    public static int confirm = R.id.confirm;
    /**
     * Each named field mirrors the name of its R.id entry, except the two at the end. Removing or
     * renaming a resource id therefore stops this class from compiling until the field is changed
     * too.
     */
    public static int editText = R.id.editText;
    public static int endMinus = R.id.endMinus;
    public static int endPlus = R.id.endPlus;
    public static int guideline = R.id.guideline;
    public static int header = R.id.header;
    public static int imageIcon = R.id.imageIcon;
    public static int imageThumb = R.id.imageThumb;
    public static int imageThumbnail = R.id.imageThumbnail;
    public static int itemImageIcon = R.id.itemImageIcon;
    public static int itemSeekBarProgress = R.id.itemSeekBarProgress;
    public static int itemTextDuration = R.id.itemTextDuration;
    public static int itemTextElapsed = R.id.itemTextElapsed;
    public static int ok = R.id.ok;
    public static int rangeView = R.id.rangeView;
    public static int seekBarProgress = R.id.seekBarProgress;
    public static int seekBarVolume = R.id.seekBarVolume;
    public static int spinner = R.id.spinner;
    public static int startMinus = R.id.startMinus;
    public static int startPlus = R.id.startPlus;
    public static int stepEnd = R.id.stepEnd;
    public static int stepStart = R.id.stepStart;
    public static int textAction = R.id.textAction;
    public static int textCount = R.id.textCount;
    public static int textCurrent = R.id.textCurrent;
    public static int textDuration = R.id.textDuration;
    public static int textLabel = R.id.textLabel;
    public static int textPrimary = R.id.textPrimary;
    public static int textSecondary = R.id.textSecondary;
    public static int textSubtitle = R.id.textSubtitle;
    public static int textTime = R.id.textTime;
    public static int textTitle = R.id.textTitle;
    public static int textTotal = R.id.textTotal;
    public static int timelineImageIcon = R.id.timelineImageIcon;
    public static int timelineTextCurrent = R.id.timelineTextCurrent;
    public static int timelineTextLabel = R.id.timelineTextLabel;
    public static int toolbar = R.id.toolbar;
    public static int volumeDown = R.id.volumeDown;
    public static int volumeUp = R.id.volumeUp;
    /**
     * startSeekBar holds the same value as seekBarProgress, so a lookup through either name finds
     * the same view. Assigning one field later does not change the other.
     */
    public static int startSeekBar = R.id.seekBarProgress;
    /**
     * Likewise endSeekBar equals seekBarVolume, so code that finds views through both startSeekBar
     * and seekBarVolume receives one view, not two.
     */
    public static int endSeekBar = R.id.seekBarVolume;
}
