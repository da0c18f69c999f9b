/*
 * One style integer, set to the number in its name and open to reassignment.
 */
package resources;

public abstract class StyleIds {
    public static int style2132018299 = 2132018299;
}
