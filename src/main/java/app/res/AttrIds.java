/*
 * Holds integer identifiers as public static fields of an abstract class, so they are read as
 * AttrIds.name without an instance. Each name ends in the eight hex digits of its own value. The
 * fields form two groups that are each ascending, and the second group holds the lower values. The
 * fields are not final, so they are not compile-time constants: they are read at run time and
 * cannot serve as switch case labels.
 */
package app.res;

/**
 * Enumeration of resource attribute identifiers.
 */
public abstract class AttrIds {
	/**
	 * Worked example of the name rule: 0x7f040188 is 0x7f040000 (2130968576) plus 0x188 (392),
	 * giving 2130968968; name and value agree in the same way for every field in this file.
	 */
	public static int attr7f040188 = 2130968968;
	public static int attr7f04019f = 2130968991;
	public static int attr7f0401a2 = 2130968994;
	public static int attr7f0401a8 = 2130969000;
	public static int attr7f040244 = 2130969156;
	public static int attr7f0402d3 = 2130969299;
	public static int attr7f0402d4 = 2130969300;
	public static int attr7f040392 = 2130969490;
	public static int attr7f0403d9 = 2130969561;
	public static int attr7f0403db = 2130969563;
	public static int attr7f040404 = 2130969604;
	public static int attr7f040407 = 2130969607;
	public static int attr7f040436 = 2130969654;
	public static int attr7f0404bf = 2130969791;
	public static int attr7f040501 = 2130969857;
	public static int attr7f040502 = 2130969858;
	
	/**
	 * Every value in this second group also appears in StyleableIds.styleable13, for example
	 * 2130968581 at position 4 of that array.
	 */
	public static int attr7f040005 = 2130968581;
	public static int attr7f040006 = 2130968582;
	public static int attr7f040008 = 2130968584;
	public static int attr7f040009 = 2130968585;
	public static int attr7f04000a = 2130968586;
	public static int attr7f04000c = 2130968588;
	public static int attr7f04000d = 2130968589;
	public static int attr7f04000f = 2130968591;
	public static int attr7f04001b = 2130968603;
	public static int attr7f04001f = 2130968607;
	public static int attr7f040022 = 2130968610;
	public static int attr7f040023 = 2130968611;
	public static int attr7f040030 = 2130968624;
	public static int attr7f040031 = 2130968625;
	public static int attr7f040032 = 2130968626;
	public static int attr7f040045 = 2130968645;
	public static int attr7f04009e = 2130968734;
	public static int attr7f0400bb = 2130968763;
	public static int attr7f0400c6 = 2130968774;
	public static int attr7f0400fe = 2130968830;
	public static int attr7f040100 = 2130968832;
	public static int attr7f040102 = 2130968834;
	public static int attr7f040103 = 2130968835;
	public static int attr7f040104 = 2130968836;
	public static int attr7f04011e = 2130968862;
	public static int attr7f040136 = 2130968886;
}
