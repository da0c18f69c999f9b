package app.resources2;

public abstract class IntegerRes {

    /**
     * A single integer identifier held in a mutable static int field.
     */
    public static int integer1 = 2130969528;
}
