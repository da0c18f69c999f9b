/*
 * Three drawable integers, each set to the number in its name.
 */
package resources;

public abstract class DrawableIds {
    public static int drawable2131230961 = 2131230961;
    public static int drawable2131230998 = 2131230998;
    public static int drawable2131231039 = 2131231039;
}
