package app.resources.styleable;

/**
 * Style resource id; the field name repeats its value.
 */
public abstract class StyleAltIds{
    public static int style2132017162 = 2132017162;
}
