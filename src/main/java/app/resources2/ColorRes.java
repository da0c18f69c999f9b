/*
 * Five color identifiers in public static, non-final int fields, so readers always fetch the
 * current value.
 */
package app.resources2;

public abstract class ColorRes {

    public static int color1 = 2131100463;

    public static int color2 = 2131100471;

    public static int color3 = 2131100472;

    public static int color4 = 2131100504;

    public static int color5 = 2131100550;
}
