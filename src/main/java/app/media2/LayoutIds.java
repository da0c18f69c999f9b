/*
 * Gathers layout resource ids as static ints for other code to read: a block of fixed literal
 * values, then fields copied from the generated R layout class when LayoutIds is first
 * initialized. Nothing here inflates a layout; the class is only a lookup table. Because the
 * fields are not final they are ordinary variables, not compile-time constants, so they cannot be
 * case labels in a switch.
 */
package app.media2;

import com.fenvaro.cutter1.R;

/**
 * Abstract with only static members, so no instance is needed to read any field.
 */
public abstract class LayoutIds {
    /**
     * These literals are fixed in the source and listed in ascending order; unlike the R-backed
     * fields below, they do not depend on what the generated R class holds.
     */
    public static int layout7f0c001e = 2131492894;
    public static int layout7f0c0024 = 2131492900;
    public static int layout7f0c0025 = 2131492901;
    public static int layout7f0c002a = 2131492906;
    public static int layout7f0c002e = 2131492910;
    public static int layout7f0c0035 = 2131492917;
    public static int layout7f0c0036 = 2131492918;
    public static int layout7f0c0048 = 2131492936;
    public static int layout7f0c004b = 2131492939;
    public static int layout7f0c004c = 2131492940;
    public static int layout7f0c004d = 2131492941;
    public static int layout7f0c0050 = 2131492944;
    public static int layout7f0c0051 = 2131492945;
    public static int layout7f0c0055 = 2131492949;
    public static int layout7f0c0056 = 2131492950;
    public static int layout7f0c0057 = 2131492951;
    public static int layout7f0c0058 = 2131492952;
    public static int layout7f0c005a = 2131492954;
    public static int layout7f0c005b = 2131492955;
    public static int layout7f0c005c = 2131492956;
    public static int layout7f0c005f = 2131492959;
    public static int layout7f0c0064 = 2131492964;
    public static int layout7f0c0065 = 2131492965;
    public static int layout7f0c0067 = 2131492967;
    public static int layout7f0c0068 = 2131492968;
    public static int layout7f0c0069 = 2131492969;

    /**
     * Each field from here takes its value from R at class initialization, so renaming or removing
     * the layout in the resources breaks compilation of this class rather than failing at run
     * time.
     */
    public static int card = R.layout.card;
    public static int checkableItem = R.layout.checkable_item;
    public static int confirmDialog = R.layout.confirm_dialog;
    public static int constraintScreen = R.layout.constraint_screen;
    public static int contactPicker = R.layout.contact_picker;
    public static int controlPanel = R.layout.control_panel;
    public static int coordinatorRecycler = R.layout.coordinator_recycler;
    public static int coordinatorScreen = R.layout.coordinator_screen;
    public static int drawerScreen = R.layout.drawer_screen;
    public static int frameScreen = R.layout.frame_screen;
    public static int frameToolbar = R.layout.frame_toolbar;
    public static int guidelineButton = R.layout.guideline_button;
    public static int linearControls = R.layout.linear_controls;
    public static int motionPlayer = R.layout.motion_player;
    public static int nameInputDialog = R.layout.name_input_dialog;
    public static int progressCard = R.layout.progress_card;
    public static int progressItem = R.layout.progress_item;
    public static int recordScreen = R.layout.record_screen;
    public static int refreshList = R.layout.refresh_list;
    public static int songListHeader = R.layout.song_list_header;
    public static int threeTextItem = R.layout.three_text_item;
    public static int toolbar = R.layout.toolbar;
    public static int toolbarRecycler = R.layout.toolbar_recycler;
    public static int layout_contact_item = R.layout.layout_contact_item;
    public static int pinnedHeader = R.layout.pinned_header;
    public static int ringtoneOptionsDialog = R.layout.ringtone_options_dialog;
}
