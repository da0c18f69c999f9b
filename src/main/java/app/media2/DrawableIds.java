/*
 * Collects drawable resource ids in one static table: first a run of fixed int literals, then
 * fields copied from the generated R drawable class when DrawableIds is first initialized. Nothing
 * here loads or checks a drawable; callers pass these ints to whatever resource call they make.
 * The fields are not final, so they are plain static variables rather than compile-time constants,
 * and they cannot serve as case labels in a switch.
 */
package app.media2;

import com.fenvaro.cutter1.R;

/**
 * Abstract with only static members, so no instance is needed to read any field.
 */
public abstract class DrawableIds {
    /**
     * Unlike the R-backed fields further down, these values are written out as literals, so they
     * stay the same whatever the generated R class holds.
     */
    public static int drawable7f0800f9 = 2131230969;

    /**
     * The remaining literals are listed out of numeric order, mostly alternating between two runs
     * of values; the order has no effect because each field is assigned on its own.
     */
    public static int drawable7f08020a = 2131231242;
    public static int drawable7f080101 = 2131230977;
    public static int drawable7f08021b = 2131231259;
    public static int drawable7f080121 = 2131231009;
    public static int drawable7f08021c = 2131231260;
    public static int drawable7f080125 = 2131231013;
    public static int drawable7f08021d = 2131231261;
    public static int drawable7f080126 = 2131231014;
    public static int drawable7f08021e = 2131231262;
    public static int drawable7f080127 = 2131231015;
    public static int drawable7f08021f = 2131231263;
    public static int drawable7f080128 = 2131231016;
    public static int drawable7f080220 = 2131231264;
    public static int drawable7f08014c = 2131231052;
    public static int drawable7f080221 = 2131231265;
    public static int drawable7f0801f3 = 2131231219;
    public static int drawable7f080222 = 2131231266;
    public static int drawable7f0801f9 = 2131231225;
    public static int drawable7f080223 = 2131231267;
    public static int drawable7f0801fa = 2131231226;
    public static int drawable7f080224 = 2131231268;
    public static int drawable7f0801fb = 2131231227;
    public static int drawable7f080225 = 2131231269;
    public static int drawable7f0801fc = 2131231228;
    public static int drawable7f080226 = 2131231270;
    public static int drawable7f0801fd = 2131231229;
    public static int drawable7f080227 = 2131231271;
    public static int drawable7f0801fe = 2131231230;
    public static int drawable7f080228 = 2131231272;
    public static int drawable7f0801ff = 2131231231;
    public static int drawable7f080229 = 2131231273;
    public static int drawable7f080200 = 2131231232;
    public static int drawable7f08022a = 2131231274;
    public static int drawable7f080201 = 2131231233;
    public static int drawable7f08022b = 2131231275;
    public static int drawable7f080202 = 2131231234;
    public static int drawable7f08022c = 2131231276;
    public static int drawable7f080203 = 2131231235;
    public static int drawable7f08022d = 2131231277;
    public static int drawable7f080204 = 2131231236;
    public static int drawable7f08022e = 2131231278;
    public static int drawable7f080205 = 2131231237;
    public static int drawable7f080206 = 2131231238;
    public static int drawable7f080207 = 2131231239;
    public static int drawable7f080208 = 2131231240;
    public static int drawable7f080209 = 2131231241;

    /**
     * From here on each value is read from R when the class is initialized. A name missing from
     * the drawable resources therefore stops this class from compiling instead of failing at run
     * time.
     */
    public static int clearIcon = R.drawable.clear_icon;
    /**
     * Twenty separate fields, waveLevel0 through waveLevel19, rather than an array, so a level
     * cannot be picked from this class by a computed index.
     */
    public static int waveLevel0 = R.drawable.wave_level0;
    public static int waveLevel1 = R.drawable.wave_level1;
    public static int waveLevel2 = R.drawable.wave_level2;
    public static int waveLevel3 = R.drawable.wave_level3;
    public static int waveLevel4 = R.drawable.wave_level4;
    public static int waveLevel5 = R.drawable.wave_level5;
    public static int waveLevel6 = R.drawable.wave_level6;
    public static int waveLevel7 = R.drawable.wave_level7;
    public static int waveLevel8 = R.drawable.wave_level8;
    public static int waveLevel9 = R.drawable.wave_level9;
    public static int waveLevel10 = R.drawable.wave_level10;
    public static int waveLevel11 = R.drawable.wave_level11;
    public static int waveLevel12 = R.drawable.wave_level12;
    public static int waveLevel13 = R.drawable.wave_level13;
    public static int waveLevel14 = R.drawable.wave_level14;
    public static int waveLevel15 = R.drawable.wave_level15;
    public static int waveLevel16 = R.drawable.wave_level16;
    public static int waveLevel17 = R.drawable.wave_level17;
    public static int waveLevel18 = R.drawable.wave_level18;
    public static int waveLevel19 = R.drawable.wave_level19;
    public static int avd_pause_to_play = R.drawable.avd_pause_to_play;
    public static int avd_play_to_pause = R.drawable.avd_play_to_pause;
    public static int customRingtoneIcon = R.drawable.custom_ringtone_icon;
    public static int defaultRingtoneIcon = R.drawable.default_ringtone_icon;
    public static int ic_anim_play_to_pause = R.drawable.ic_anim_play_to_pause;
    public static int ic_cutter_head_default = R.drawable.ic_cutter_head_default;
    public static int ic_play = R.drawable.ic_play;
    public static int selectAllChecked = R.drawable.select_all_checked;
    public static int selectAllUnchecked = R.drawable.select_all_unchecked;
    public static int svg_contact_ringtone = R.drawable.svg_contact_ringtone;
    public static int svg_solid_ringtone = R.drawable.svg_solid_ringtone;

    /**
     * These four use the fully qualified R name, which is the same class the import brings in, so
     * they equal what the short R.drawable form would give. StringIds has fields with the same
     * category names that hold string ids, so the class prefix decides which resource type a
     * caller gets.
     */
    public static int category_favorite = com.fenvaro.cutter1.R.drawable.category_favorite;
    public static int category_classic = com.fenvaro.cutter1.R.drawable.category_classic;
    public static int category_funny = com.fenvaro.cutter1.R.drawable.category_funny;
    public static int category_nature = com.fenvaro.cutter1.R.drawable.category_nature;
}
