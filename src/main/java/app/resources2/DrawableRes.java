/*
 * Thirty-two drawable identifiers kept as public static int fields of an abstract class, so they
 * are read through the class name. The fields are not final, so they are not compile-time
 * constants: they cannot serve as switch case labels, and an assignment anywhere changes what
 * every reader sees.
 */
package app.resources2;

public abstract class DrawableRes {

    public static int drawable1 = 2131231132;

    public static int drawable2 = 2131231133;

    public static int drawable3 = 2131231134;

    public static int drawable4 = 2131231135;

    public static int drawable5 = 2131231203;

    public static int drawable6 = 2131231204;

    /**
     * Declaration order does not follow value: drawable7 is 271 below drawable6.
     */
    public static int drawable7 = 2131230933;

    public static int drawable8 = 2131230963;

    public static int drawable9 = 2131230972;

    public static int drawable10 = 2131230973;

    public static int drawable11 = 2131231064;

    public static int drawable12 = 2131231065;

    public static int drawable13 = 2131231066;

    public static int drawable14 = 2131231067;

    public static int drawable15 = 2131231068;

    /**
     * drawable16 through drawable32 are consecutive, and drawable1 to drawable4 carry on that run,
     * covering 2131231115 to 2131231135 without a gap.
     */
    public static int drawable16 = 2131231115;

    public static int drawable17 = 2131231116;

    public static int drawable18 = 2131231117;

    public static int drawable19 = 2131231118;

    public static int drawable20 = 2131231119;

    public static int drawable21 = 2131231120;

    public static int drawable22 = 2131231121;

    public static int drawable23 = 2131231122;

    public static int drawable24 = 2131231123;

    public static int drawable25 = 2131231124;

    public static int drawable26 = 2131231125;

    public static int drawable27 = 2131231126;

    public static int drawable28 = 2131231127;

    public static int drawable29 = 2131231128;

    public static int drawable30 = 2131231129;

    public static int drawable31 = 2131231130;

    public static int drawable32 = 2131231131;
}
