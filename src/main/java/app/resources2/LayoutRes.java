package app.resources2;

/**
 * Twenty-one layout identifiers are kept as public static, non-final int fields reached through
 * the class name. Their values rise strictly in declaration order, so a field declared later
 * always holds a larger number.
 */
public abstract class LayoutRes {

    public static int layout1 = 2131492893;

    public static int layout2 = 2131492896;

    public static int layout3 = 2131492897;

    public static int layout4 = 2131492898;

    public static int layout5 = 2131492903;

    public static int layout6 = 2131492904;

    public static int layout7 = 2131492905;

    public static int layout8 = 2131492946;

    public static int layout9 = 2131492957;

    public static int layout10 = 2131492960;

    public static int layout11 = 2131492961;

    public static int layout12 = 2131492962;

    public static int layout13 = 2131492972;

    public static int layout14 = 2131492975;

    public static int layout15 = 2131492984;

    public static int layout16 = 2131492990;

    public static int layout17 = 2131492991;

    public static int layout18 = 2131492992;

    /**
     * The largest step in the table is here: layout19 sits 67 above layout18 (2131493059 −
     * 2131492992).
     */
    public static int layout19 = 2131493059;

    public static int layout20 = 2131493072;

    public static int layout21 = 2131493081;
}
