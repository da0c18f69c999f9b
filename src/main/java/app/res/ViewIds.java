/*
 * Holds view identifiers as static int fields of an abstract class, each named after the eight hex
 * digits of its value. The fields come in two groups that are each ascending, and the second group
 * holds lower values than the first, so the file is not sorted overall. The fields are not final,
 * so the compiler does not inline them and they cannot be switch case labels.
 */
package app.res;

/**
 * Enumeration of view identifiers that are found inside layout resources.
 */
public abstract class ViewIds {
	/**
	 * First group, from 0x7f0902e0 (2131296992) up to 0x7f090369 (2131297129).
	 */
	public static int view7f0902e0 = 2131296992;
	public static int view7f0902e2 = 2131296994;
	public static int view7f0902e3 = 2131296995;
	public static int view7f0902e5 = 2131296997;
	public static int view7f0902f3 = 2131297011;
	public static int view7f0902fc = 2131297020;
	public static int view7f09030c = 2131297036;
	public static int view7f09030f = 2131297039;
	public static int view7f090323 = 2131297059;
	public static int view7f090324 = 2131297060;
	public static int view7f090341 = 2131297089;
	public static int view7f090342 = 2131297090;
	public static int view7f09035a = 2131297114;
	public static int view7f09035b = 2131297115;
	public static int view7f09035d = 2131297117;
	public static int view7f090369 = 2131297129;
	
	/**
	 * Second group, from 0x7f090040 (2131296320) up to 0x7f0902df (2131296991); its last value is
	 * one below the first group's first value, 2131296992.
	 */
	public static int view7f090040 = 2131296320;
	public static int view7f090041 = 2131296321;
	public static int view7f090042 = 2131296322;
	public static int view7f090045 = 2131296325;
	public static int view7f090046 = 2131296326;
	public static int view7f090049 = 2131296329;
	public static int view7f09004d = 2131296333;
	public static int view7f09004f = 2131296335;
	public static int view7f090050 = 2131296336;
	public static int view7f090069 = 2131296361;
	public static int view7f0900ae = 2131296430;
	public static int view7f0900d2 = 2131296466;
	public static int view7f0900d3 = 2131296467;
	public static int view7f0900df = 2131296479;
	public static int view7f0900e0 = 2131296480;
	public static int view7f0900e9 = 2131296489;
	public static int view7f090119 = 2131296537;
	public static int view7f090172 = 2131296626;
	public static int view7f090216 = 2131296790;
	public static int view7f090276 = 2131296886;
	public static int view7f0902d3 = 2131296979;
	public static int view7f0902d4 = 2131296980;
	public static int view7f0902d5 = 2131296981;
	public static int view7f0902dd = 2131296989;
	public static int view7f0902de = 2131296990;
	public static int view7f0902df = 2131296991;
}
