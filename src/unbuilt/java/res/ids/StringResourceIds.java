/*
 * Public, non-final string resource ids that any code can read or reassign. Most reference R
 * constants, and a few are literal integers.
 */
package res.ids;

public abstract class StringResourceIds {

    public static int stringRes1 =  R.string.image;

    public static int stringRes2 =  R.string.vv;

    public static int stringRes3 =  R.string.audio;

    public static int stringRes4 =  R.string.location;

    public static int stringRes5 =  R.string.motion;

    public static int stringRes6 =  R.string.more;

    public static int stringRes7 =  R.string.cancel;

    public static int stringRes8 =  R.string.reboot;

    /**
     * A literal integer rather than an R reference, so its value stays fixed whatever R holds.
     */
    public static int stringRes9 =  2131951771;

    public static int stringRes10=  R.string.mediaaa;

    public static int stringRes11=  R.string.media;

    public static int stringRes12=  2131951774;

    public static int stringRes13=  R.string.exit;

    public static int stringRes14=  2131951776;

    public static int stringRes15=  2131951777;
}
