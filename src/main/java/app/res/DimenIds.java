/*
 * Holds fifteen integer identifiers in one ascending run, each named after the hex form of its
 * value, as static fields read without an instance; for example 0x7f070009 is 2131165184 plus 9,
 * giving 2131165193.
 */
package app.res;

/**
 * Enumeration of resource dimension identifiers.
 */
public abstract class DimenIds {
	public static int dimen7f070009 = 2131165193;
	public static int dimen7f07000a = 2131165194;
	public static int dimen7f070016 = 2131165206;
	public static int dimen7f070017 = 2131165207;
	public static int dimen7f070029 = 2131165225;
	public static int dimen7f07002a = 2131165226;
	public static int dimen7f070036 = 2131165238;
	public static int dimen7f070037 = 2131165239;
	public static int dimen7f07003b = 2131165243;
	public static int dimen7f07003c = 2131165244;
	public static int dimen7f07003d = 2131165245;
	public static int dimen7f070359 = 2131166041;
	public static int dimen7f07035a = 2131166042;
	public static int dimen7f07035c = 2131166044;
	public static int dimen7f07035d = 2131166045;
}
