/*
 * Seven boolean identifiers are kept in static int fields. Because the fields are not final,
 * readers see whatever value was last assigned.
 */
package app.resources2;

public abstract class BoolRes {

    public static int bool1 = 2130903041;

    public static int bool2 = 2130903043;

    public static int bool3 = 2130903044;

    public static int bool4 = 2130903045;

    public static int bool5 = 2130903046;

    /**
     * Values rise in declaration order but not by one each time: bool5 to bool6 jumps by 9.
     */
    public static int bool6 = 2130903055;

    public static int bool7 = 2130903059;
}
