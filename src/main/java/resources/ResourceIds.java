/*
 * Two integers, each set to the number in its name.
 */
package resources;

public abstract class ResourceIds {
    public static int resource2131886081 = 2131886081;
    public static int resource2131886082 = 2131886082;
}
