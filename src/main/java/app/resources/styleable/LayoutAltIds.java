/*
 * Holds layout integers: nine literals equal to the number in their name, then fields copied from
 * R.layout, several of which are second names for the same layout.
 */
package app.resources.styleable;

import com.fenvaro.cutter1.R;

public abstract class LayoutAltIds {
    public static int layout2131492913 = 2131492913;
    public static int layout2131492916 = 2131492916;
    public static int layout2131492942 = 2131492942;
    public static int layout2131492943 = 2131492943;
    public static int layout2131493012 = 2131493012;
    public static int layout2131493053 = 2131493053;
    public static int layout2131493058 = 2131493058;
    public static int layout2131493077 = 2131493077;
    public static int layout2131493080 = 2131493080;

    public static int fragment_audio_clip = R.layout.fragment_audio_clip;
    /**
     * activityTimeline equals fragment_audio_clip, activityPlayer equals fade_dialog_layout,
     * itemPlayer equals media_player_layout, and activityToolbar equals volume_dialog_layout.
     * Inflating through either name of a pair yields the same layout.
     */
    public static int activityTimeline = R.layout.fragment_audio_clip;
    public static int fade_dialog_layout = R.layout.fade_dialog_layout;
    public static int activityPlayer = R.layout.fade_dialog_layout;
    public static int media_player_layout = R.layout.media_player_layout;
    public static int itemPlayer = R.layout.media_player_layout;
    public static int volume_dialog_layout = R.layout.volume_dialog_layout;
    public static int activityToolbar = R.layout.volume_dialog_layout;
    public static int dialogEditText = R.layout.dialog_edit_text;
    public static int spinnerItem = R.layout.spinner_item;
    public static int spinnerDropdownItem = R.layout.spinner_dropdown_item;
}
