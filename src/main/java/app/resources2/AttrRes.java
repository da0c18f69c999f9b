/*
 * Five attribute identifiers kept in static int fields and read through the class name.
 */
package app.resources2;

public abstract class AttrRes {

    public static int attr1 = 2130771987;

    public static int attr2 = 2130771988;

    public static int attr3 = 2130771990;

    public static int attr4 = 2130772019;

    public static int attr5 = 2130772034;
}
