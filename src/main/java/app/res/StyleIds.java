/*
 * Holds five style identifiers, ascending, each named by its value in hex: 0x7f1400d5 is
 * 2132017365.
 */
package app.res;

/**
 * Enumeration of resource style identifiers.
 */
public abstract class StyleIds {
	public static int style7f140004 = 2132017156;
	public static int style7f1400d5 = 2132017365;
	public static int style7f140222 = 2132017698;
	public static int style7f14022e = 2132017710;
	public static int style7f14022f = 2132017711;
}
