/*
 * Holds twenty layout identifiers as static int fields in ascending order, each named by the hex
 * digits of its value. 0x7f0c0000 is 2131492864, and every other field adds its low digits to that
 * base: for example, 0x00d6 (214) gives 2131493078. Being non-final, the fields are read at run
 * time rather than inlined.
 */
package app.res;

/**
 * Enumeration of resource layout identifiers.
 */
public abstract class LayoutIds {
	public static int layout7f0c0000 = 2131492864;
	public static int layout7f0c0002 = 2131492866;
	public static int layout7f0c0003 = 2131492867;
	public static int layout7f0c0005 = 2131492869;
	public static int layout7f0c000b = 2131492875;
	public static int layout7f0c000c = 2131492876;
	public static int layout7f0c000d = 2131492877;
	public static int layout7f0c000e = 2131492878;
	public static int layout7f0c000f = 2131492879;
	public static int layout7f0c0010 = 2131492880;
	public static int layout7f0c0011 = 2131492881;
	public static int layout7f0c0012 = 2131492882;
	public static int layout7f0c0013 = 2131492883;
	public static int layout7f0c0015 = 2131492885;
	public static int layout7f0c0016 = 2131492886;
	public static int layout7f0c0017 = 2131492887;
	public static int layout7f0c0018 = 2131492888;
	public static int layout7f0c0019 = 2131492889;
	public static int layout7f0c001b = 2131492891;
	public static int layout7f0c00d6 = 2131493078;
}
