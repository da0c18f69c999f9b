package app.resources2;

/**
 * Twenty-one string identifiers are kept as public static, non-final int fields read through the
 * class name. Values rise strictly in declaration order; the fields are not compile-time
 * constants, so an assignment anywhere changes every later read.
 */
public abstract class StringRes {

    public static int string1 = 2131951784;

    public static int string2 = 2131951827;

    public static int string3 = 2131951860;

    public static int string4 = 2131951865;

    public static int string5 = 2131951888;

    public static int string6 = 2131951889;

    public static int string7 = 2131951916;

    public static int string8 = 2131951946;

    public static int string9 = 2131951951;

    public static int string10 = 2131951986;

    public static int string11 = 2131951991;

    public static int string12 = 2131952070;

    public static int string13 = 2131952124;

    public static int string14 = 2131952192;

    /**
     * The widest step in the table: string15 is 969 above string14 (2131953161 − 2131952192).
     */
    public static int string15 = 2131953161;

    public static int string16 = 2131953170;

    public static int string17 = 2131953171;

    public static int string18 = 2131953172;

    public static int string19 = 2131953182;

    public static int string20 = 2131953226;

    public static int string21 = 2131953468;
}
