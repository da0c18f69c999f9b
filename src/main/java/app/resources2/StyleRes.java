package app.resources2;

/**
 * Seven style identifiers kept as static, non-final int fields, rising in declaration order.
 */
public abstract class StyleRes {

    public static int style1 = 2132017480;

    public static int style2 = 2132017485;

    public static int style3 = 2132017488;

    public static int style4 = 2132017489;

    public static int style5 = 2132017490;

    public static int style6 = 2132017491;

    /**
     * style7 is 801 above style6, and only 15465355 below Integer.MAX_VALUE, so adding more than
     * that wraps negative.
     */
    public static int style7 = 2132018292;
}
