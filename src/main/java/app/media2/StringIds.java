/*
 * Keeps string resource ids in static int fields for other code to read: a block of fixed literal
 * values, then fields copied from the generated R string class when StringIds is first
 * initialized. It holds ids only; turning one into text is left to whatever resource lookup the
 * caller does. The fields are not final, so they are plain static variables rather than
 * compile-time constants and cannot serve as switch case labels.
 */
package app.media2;

import com.fenvaro.cutter1.R;

/**
 * Declared abstract and given only static members, so no instance is needed to read any field.
 */
public abstract class StringIds {
    /**
     * Literal values written in the source rather than read from R, so they keep these numbers
     * whatever the resource table holds. Their order alternates between two ranges and has no
     * effect, since each field is assigned on its own.
     */
    public static int string7f13002b = 2131951659;
    public static int string7f13065d = 2131953245;
    public static int string7f1305d0 = 2131953104;
    public static int string7f13007c = 2131951740;
    public static int string7f13065e = 2131953246;
    public static int string7f1305f6 = 2131953142;
    public static int string7f1300f4 = 2131951860;
    public static int string7f13065f = 2131953247;
    public static int string7f130625 = 2131953189;
    public static int string7f1300f5 = 2131951861;
    public static int string7f13066d = 2131953261;
    public static int string7f130626 = 2131953190;
    public static int string7f130131 = 2131951921;
    public static int string7f13066f = 2131953263;
    public static int string7f130627 = 2131953191;
    public static int string7f130169 = 2131951977;
    public static int string7f130673 = 2131953267;
    public static int string7f130628 = 2131953192;
    public static int string7f13016b = 2131951979;
    public static int string7f1306a7 = 2131953319;
    public static int string7f130629 = 2131953193;
    public static int string7f130174 = 2131951988;
    public static int string7f1306ee = 2131953390;
    public static int string7f130634 = 2131953204;
    public static int string7f130181 = 2131952001;
    public static int string7f1306ef = 2131953391;
    public static int string7f13063f = 2131953215;
    public static int string7f13018d = 2131952013;
    public static int string7f1306f1 = 2131953393;
    public static int string7f130643 = 2131953219;
    public static int string7f1301d3 = 2131952083;
    public static int string7f1306f2 = 2131953394;
    public static int string7f130645 = 2131953221;
    public static int string7f1301e6 = 2131952102;
    public static int string7f130734 = 2131953460;
    public static int string7f130646 = 2131953222;
    public static int string7f1301e8 = 2131952104;
    public static int string7f13064f = 2131953231;
    public static int string7f1301f3 = 2131952115;
    public static int string7f130650 = 2131953232;
    public static int string7f130207 = 2131952135;
    public static int string7f130651 = 2131953233;
    public static int string7f13027f = 2131952255;
    public static int string7f130652 = 2131953234;
    public static int string7f130284 = 2131952260;
    public static int string7f130653 = 2131953235;
    public static int string7f13028b = 2131952267;
    public static int string7f130654 = 2131953236;
    public static int string7f1302ae = 2131952302;
    public static int string7f130655 = 2131953237;
    public static int string7f1302cc = 2131952332;
    public static int string7f130656 = 2131953238;
    public static int string7f1303b7 = 2131952567;
    public static int string7f130657 = 2131953239;
    public static int string7f1303b8 = 2131952568;
    public static int string7f130658 = 2131953240;
    public static int string7f130596 = 2131953046;
    public static int string7f130659 = 2131953241;
    public static int string7f1305a1 = 2131953057;
    public static int string7f13065a = 2131953242;
    public static int string7f1305a2 = 2131953058;
    public static int string7f13065b = 2131953243;
    public static int string7f1305ce = 2131953102;
    public static int string7f13065c = 2131953244;

    /**
     * From here each value is read from R when the class is initialized. A name missing from the
     * string resources stops this class from compiling instead of failing at run time.
     */
    public static int nameEmpty = R.string.nameEmpty;
    public static int nameInputTitle = R.string.nameInputTitle;
    public static int nameInvalid = R.string.nameInvalid;
    public static int nameTooLong = R.string.nameTooLong;
    public static int ringtoneSet = R.string.ringtoneSet;
    public static int notificationSet = R.string.notificationSet;
    public static int alarmSet = R.string.alarmSet;
    public static int renameEmpty = R.string.renameEmpty;
    public static int nameHasComma = R.string.nameHasComma;
    public static int renameSuccess = R.string.renameSuccess;
    public static int ringtoneSetMessage = R.string.ringtoneSetMessage;
    public static int defaultRingtoneRestored = R.string.defaultRingtoneRestored;

    /**
     * These use the fully qualified R name, which is the same class the import brings in, so the
     * values equal what the short R.string form would give. DrawableIds declares fields with the
     * same category names that hold drawable ids. The two sets are ids of different resource
     * types, so the class prefix picks which one a caller gets.
     */
    public static int category_favorite = com.fenvaro.cutter1.R.string.category_favorite;
    public static int category_classic = com.fenvaro.cutter1.R.string.category_classic;
    public static int category_funny = com.fenvaro.cutter1.R.string.category_funny;
    public static int category_nature = com.fenvaro.cutter1.R.string.category_nature;
    public static int fetch_resource_failed = com.fenvaro.cutter1.R.string.fetch_resource_failed;
    public static int play_failed = com.fenvaro.cutter1.R.string.play_failed;
    public static int write_settings_rationale = com.fenvaro.cutter1.R.string.write_settings_rationale;
    public static int permission_denied_message = com.fenvaro.cutter1.R.string.permission_denied_message;
    public static int contacts_permission_rationale = com.fenvaro.cutter1.R.string.contacts_permission_rationale;
    public static int set_ringtone_success = com.fenvaro.cutter1.R.string.set_ringtone_success;
    public static int added_to_favorites = com.fenvaro.cutter1.R.string.added_to_favorites;
    public static int removed_from_favorites = com.fenvaro.cutter1.R.string.removed_from_favorites;
    public static int undo = com.fenvaro.cutter1.R.string.undo;
    public static int ringtone_count = com.fenvaro.cutter1.R.string.ringtone_count;

    /**
     * This group also goes through the fully qualified R, and the short form would resolve to the
     * same fields.
     */
    public static int uriOptionsTitle = com.fenvaro.cutter1.R.string.uriOptionsTitle;
    public static int optionsTitle = com.fenvaro.cutter1.R.string.optionsTitle;
    public static int selectedTitle = com.fenvaro.cutter1.R.string.selectedTitle;
    public static int searchTitle = com.fenvaro.cutter1.R.string.searchTitle;
    public static int musicSearchTitle = com.fenvaro.cutter1.R.string.musicSearchTitle;
}
