/*
 * Four color integers, each a mutable static field set to the number in its name.
 */
package resources;

public abstract class ColorIds {
    public static int color2131099680 = 2131099680;
    public static int color2131099713 = 2131099713;
    public static int color2131099791 = 2131099791;
    public static int color2131099794 = 2131099794;
}
