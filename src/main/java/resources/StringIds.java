/*
 * Forty-two string integers held as public static, non-final fields, each set to the number in its
 * name. Because they are not final, they are read at run time rather than inlined and cannot be
 * switch case labels. Any assignment elsewhere is seen by every reader.
 */
package resources;

public abstract class StringIds {
    public static int string2131953387 = 2131953387;
    /**
     * string2131953447 through string2131953459 form an unbroken run of thirteen consecutive
     * values.
     */
    public static int string2131953447 = 2131953447;
    public static int string2131953448 = 2131953448;
    public static int string2131953449 = 2131953449;
    public static int string2131953450 = 2131953450;
    public static int string2131953451 = 2131953451;
    public static int string2131953452 = 2131953452;
    public static int string2131953453 = 2131953453;
    public static int string2131953454 = 2131953454;
    public static int string2131953455 = 2131953455;
    public static int string2131953456 = 2131953456;
    public static int string2131953457 = 2131953457;
    public static int string2131953458 = 2131953458;
    public static int string2131953459 = 2131953459;
    public static int string2131953470 = 2131953470;
    public static int string2131953537 = 2131953537;
    /**
     * From here the values drop below those above and then rise again. Declaration order is not
     * numeric, which has no effect on the values, since each field is initialized independently.
     */
    public static int string2131951682 = 2131951682;
    public static int string2131951708 = 2131951708;
    public static int string2131951709 = 2131951709;
    public static int string2131951725 = 2131951725;
    public static int string2131951726 = 2131951726;
    public static int string2131951858 = 2131951858;
    public static int string2131952138 = 2131952138;
    public static int string2131952194 = 2131952194;
    public static int string2131952209 = 2131952209;
    public static int string2131952267 = 2131952267;
    public static int string2131952303 = 2131952303;
    public static int string2131952304 = 2131952304;
    public static int string2131952443 = 2131952443;
    public static int string2131952445 = 2131952445;
    public static int string2131952998 = 2131952998;
    public static int string2131953000 = 2131953000;
    public static int string2131953046 = 2131953046;
    public static int string2131953059 = 2131953059;
    public static int string2131953086 = 2131953086;
    public static int string2131953103 = 2131953103;
    public static int string2131953111 = 2131953111;
    public static int string2131953269 = 2131953269;
    public static int string2131953270 = 2131953270;
    public static int string2131953307 = 2131953307;
    public static int string2131953384 = 2131953384;
    public static int string2131953386 = 2131953386;
}
