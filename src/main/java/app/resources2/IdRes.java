package app.resources2;

/**
 * Eighty-two id values are held as mutable public static int fields and read through the class
 * name. Because none is final, the compiler does not inline them, so a reader always loads the
 * field's current value, and none can be a switch case label. All 82 values are distinct, but
 * declaration order does not follow value, so finding a field for a given number needs a full
 * scan.
 */
public abstract class IdRes {

    /**
     * In id1 to id8, odd-numbered fields rise in small steps (660, 662, 663, 667 in the last
     * digits), while even-numbered ones sit higher, starting 534 above id1.
     */
    public static int id1 = 2131296660;

    public static int id2 = 2131297194;

    public static int id3 = 2131296662;

    public static int id4 = 2131297224;

    public static int id5 = 2131296663;

    public static int id6 = 2131297225;

    public static int id7 = 2131296667;

    public static int id8 = 2131297226;

    /**
     * From id9 through id30 the values rise strictly in declaration order, 2131296685 up to
     * 2131296749, with no alternation.
     */
    public static int id9 = 2131296685;

    public static int id10 = 2131296686;

    public static int id11 = 2131296687;

    public static int id12 = 2131296688;

    public static int id13 = 2131296689;

    public static int id14 = 2131296690;

    public static int id15 = 2131296696;

    public static int id16 = 2131296698;

    public static int id17 = 2131296699;

    public static int id18 = 2131296704;

    public static int id19 = 2131296706;

    public static int id20 = 2131296707;

    public static int id21 = 2131296708;

    public static int id22 = 2131296709;

    public static int id23 = 2131296710;

    public static int id24 = 2131296711;

    public static int id25 = 2131296725;

    public static int id26 = 2131296726;

    public static int id27 = 2131296728;

    public static int id28 = 2131296730;

    public static int id29 = 2131296732;

    public static int id30 = 2131296749;

    /**
     * From id31 the alternation returns: odd fields climb from 2131296343 to 2131296659 at id81,
     * which id1 then continues at 2131296660, while even fields climb from 2131296752 to
     * 2131297181.
     */
    public static int id31 = 2131296343;

    public static int id32 = 2131296752;

    public static int id33 = 2131296349;

    public static int id34 = 2131296833;

    public static int id35 = 2131296352;

    public static int id36 = 2131296861;

    public static int id37 = 2131296353;

    public static int id38 = 2131296862;

    public static int id39 = 2131296355;

    public static int id40 = 2131296911;

    public static int id41 = 2131296369;

    public static int id42 = 2131296916;

    public static int id43 = 2131296412;

    public static int id44 = 2131296921;

    public static int id45 = 2131296414;

    public static int id46 = 2131296943;

    public static int id47 = 2131296415;

    public static int id48 = 2131296954;

    public static int id49 = 2131296419;

    public static int id50 = 2131296956;

    public static int id51 = 2131296429;

    public static int id52 = 2131296963;

    public static int id53 = 2131296435;

    public static int id54 = 2131296964;

    public static int id55 = 2131296465;

    public static int id56 = 2131296965;

    public static int id57 = 2131296468;

    public static int id58 = 2131297053;

    public static int id59 = 2131296507;

    public static int id60 = 2131297080;

    public static int id61 = 2131296558;

    public static int id62 = 2131297082;

    public static int id63 = 2131296561;

    public static int id64 = 2131297111;

    public static int id65 = 2131296562;

    public static int id66 = 2131297119;

    public static int id67 = 2131296619;

    public static int id68 = 2131297141;

    public static int id69 = 2131296628;

    public static int id70 = 2131297142;

    public static int id71 = 2131296629;

    public static int id72 = 2131297151;

    public static int id73 = 2131296650;

    public static int id74 = 2131297159;

    public static int id75 = 2131296656;

    public static int id76 = 2131297161;

    public static int id77 = 2131296657;

    public static int id78 = 2131297167;

    public static int id79 = 2131296658;

    public static int id80 = 2131297170;

    public static int id81 = 2131296659;

    public static int id82 = 2131297181;
}
