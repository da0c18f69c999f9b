package app.resources2;

/**
 * One mipmap identifier held in a static, non-final int field.
 */
public abstract class MipmapRes {

    public static int mipmap1 = 2131623939;
}
