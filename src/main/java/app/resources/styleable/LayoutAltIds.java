package app.resources.styleable;

/**
 * Layout resource ids; each field name repeats its own value. The fields are mutable statics, so
 * they can change at runtime.
 */
public abstract class LayoutAltIds {
    public static int layout2131492913 = 2131492913;
    public static int layout2131492916 = 2131492916;
    public static int layout2131492942 = 2131492942;
    public static int layout2131492943 = 2131492943;
    public static int layout2131493012 = 2131493012;
    public static int layout2131493053 = 2131493053;
    public static int layout2131493058 = 2131493058;
    public static int layout2131493077 = 2131493077;
    public static int layout2131493080 = 2131493080;
}
