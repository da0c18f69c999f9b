/*
 * Holds drawable identifiers as static int fields of an abstract class, read directly as
 * DrawableIds.name. Each name is the hex spelling of its value. The fields form two ascending
 * groups, the second with lower values, so the file as a whole is not sorted. Being non-final, the
 * fields are not constant expressions and cannot be case labels.
 */
package app.res;

/**
 * Enumeration of resource drawable identifiers.
 */
public abstract class DrawableIds {
	/**
	 * The first group counts up by one from 0x7f08007a to 0x7f08008d, that is from 2131230842 to
	 * 2131230861, with 0x7f080084 (2131230852) left out.
	 */
	public static int drawable7f08007a = 2131230842;
	public static int drawable7f08007b = 2131230843;
	public static int drawable7f08007c = 2131230844;
	public static int drawable7f08007d = 2131230845;
	public static int drawable7f08007e = 2131230846;
	public static int drawable7f08007f = 2131230847;
	public static int drawable7f080080 = 2131230848;
	public static int drawable7f080081 = 2131230849;
	public static int drawable7f080082 = 2131230850;
	public static int drawable7f080083 = 2131230851;
	public static int drawable7f080085 = 2131230853;
	public static int drawable7f080086 = 2131230854;
	public static int drawable7f080087 = 2131230855;
	public static int drawable7f080088 = 2131230856;
	public static int drawable7f080089 = 2131230857;
	public static int drawable7f08008a = 2131230858;
	public static int drawable7f08008b = 2131230859;
	public static int drawable7f08008c = 2131230860;
	public static int drawable7f08008d = 2131230861;
	
	/**
	 * Second group, from 0x7f080040 (2131230784) to 0x7f080074 (2131230836) with gaps; all of it
	 * sorts below the first group.
	 */
	public static int drawable7f080040 = 2131230784;
	public static int drawable7f080042 = 2131230786;
	public static int drawable7f080043 = 2131230787;
	public static int drawable7f080044 = 2131230788;
	public static int drawable7f080047 = 2131230791;
	public static int drawable7f080048 = 2131230792;
	public static int drawable7f080049 = 2131230793;
	public static int drawable7f08004a = 2131230794;
	public static int drawable7f08004f = 2131230799;
	public static int drawable7f080050 = 2131230800;
	public static int drawable7f080051 = 2131230801;
	public static int drawable7f080053 = 2131230803;
	public static int drawable7f080054 = 2131230804;
	public static int drawable7f080055 = 2131230805;
	public static int drawable7f080058 = 2131230808;
	public static int drawable7f08005a = 2131230810;
	public static int drawable7f08005b = 2131230811;
	public static int drawable7f08005d = 2131230813;
	public static int drawable7f08005e = 2131230814;
	public static int drawable7f08005f = 2131230815;
	public static int drawable7f080065 = 2131230821;
	public static int drawable7f080070 = 2131230832;
	public static int drawable7f080071 = 2131230833;
	public static int drawable7f080072 = 2131230834;
	public static int drawable7f080073 = 2131230835;
	public static int drawable7f080074 = 2131230836;
}
