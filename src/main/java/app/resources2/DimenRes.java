/*
 * Four dimension identifiers kept as static, non-final int fields and read through the class name.
 */
package app.resources2;

public abstract class DimenRes {

    public static int dimen1 = 2131165389;

    public static int dimen2 = 2131165390;

    public static int dimen3 = 2131165394;

    public static int dimen4 = 2131166026;
}
