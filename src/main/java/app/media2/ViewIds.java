package app.media2;

/**
 * Each field holds the view id its hex suffix spells, for example 0x7f090056 is 2131296342. Fields
 * are listed in interleaved groups, not in ascending order.
 */
public abstract class ViewIds {
    /**
     * The value must stay equal to the hex in the name; if the id changes, rename the field too,
     * or lookups by name will mislead.
     */
    public static int view7f090056 = 2131296342;
    public static int view7f0901aa = 2131296682;
    public static int view7f090267 = 2131296871;
    public static int view7f09037a = 2131297146;
    public static int view7f0900d4 = 2131296468;
    public static int view7f090068 = 2131296360;
    public static int view7f0901b5 = 2131296693;
    public static int view7f09026d = 2131296877;
    public static int view7f09037b = 2131297147;
    public static int view7f0900f7 = 2131296503;
    public static int view7f090074 = 2131296372;
    public static int view7f0901b6 = 2131296694;
    public static int view7f09026e = 2131296878;
    public static int view7f09037e = 2131297150;
    public static int view7f0900f8 = 2131296504;
    public static int view7f090097 = 2131296407;
    public static int view7f0901b7 = 2131296695;
    public static int view7f090280 = 2131296896;
    public static int view7f090383 = 2131297155;
    public static int view7f0900f9 = 2131296505;
    public static int view7f090098 = 2131296408;
    public static int view7f0901ba = 2131296698;
    public static int view7f090282 = 2131296898;
    public static int view7f090384 = 2131297156;
    public static int view7f0900fa = 2131296506;
    public static int view7f090099 = 2131296409;
    public static int view7f0901bd = 2131296701;
    public static int view7f090290 = 2131296912;
    public static int view7f09038a = 2131297162;
    public static int view7f09012e = 2131296558;
    public static int view7f09009a = 2131296410;
    public static int view7f0901be = 2131296702;
    public static int view7f09029a = 2131296922;
    public static int view7f09038b = 2131297163;
    public static int view7f090137 = 2131296567;
    public static int view7f09009b = 2131296411;
    public static int view7f0901ca = 2131296714;
    public static int view7f09029b = 2131296923;
    public static int view7f09038c = 2131297164;
    public static int view7f090139 = 2131296569;
    public static int view7f09009d = 2131296413;
    public static int view7f0901cc = 2131296716;
    public static int view7f09029c = 2131296924;
    public static int view7f090390 = 2131297168;
    public static int view7f090149 = 2131296585;
    /**
     * Neighbouring names can differ by one hex digit, as with 7f0900a0 and 7f0900a1, so copy a
     * field name carefully, since both compile.
     */
    public static int view7f0900a0 = 2131296416;
    public static int view7f0901cd = 2131296717;
    public static int view7f0902a8 = 2131296936;
    public static int view7f090397 = 2131297175;
    public static int view7f09015b = 2131296603;
    public static int view7f0900a1 = 2131296417;
    public static int view7f0901d2 = 2131296722;
    public static int view7f0902ab = 2131296939;
    public static int view7f090398 = 2131297176;
    public static int view7f09015f = 2131296607;
    public static int view7f0900a2 = 2131296418;
    public static int view7f0901d3 = 2131296723;
    public static int view7f0902ae = 2131296942;
    public static int view7f090399 = 2131297177;
    public static int view7f09016a = 2131296618;
    public static int view7f0900a4 = 2131296420;
    public static int view7f0901e9 = 2131296745;
    public static int view7f0902c6 = 2131296966;
    public static int view7f09039b = 2131297179;
    public static int view7f09016c = 2131296620;
    public static int view7f0900a5 = 2131296421;
    public static int view7f0901ea = 2131296746;
    public static int view7f090327 = 2131297063;
    public static int view7f09039c = 2131297180;
    public static int view7f090173 = 2131296627;
    public static int view7f0900a6 = 2131296422;
    public static int view7f0901fb = 2131296763;
    public static int view7f09035f = 2131297119;
    public static int view7f09039d = 2131297181;
    public static int view7f090178 = 2131296632;
    public static int view7f0900a7 = 2131296423;
    public static int view7f09023b = 2131296827;
    public static int view7f090360 = 2131297120;
    public static int view7f0903a6 = 2131297190;
    public static int view7f09017b = 2131296635;
    public static int view7f0900a8 = 2131296424;
    public static int view7f090240 = 2131296832;
    public static int view7f090361 = 2131297121;
    public static int view7f0903ac = 2131297196;
    public static int view7f09017c = 2131296636;
    public static int view7f0900a9 = 2131296425;
    public static int view7f090243 = 2131296835;
    public static int view7f090362 = 2131297122;
    public static int view7f0903b2 = 2131297202;
    public static int view7f09019d = 2131296669;
    public static int view7f0900aa = 2131296426;
    public static int view7f090245 = 2131296837;
    public static int view7f090363 = 2131297123;
    public static int view7f0903b3 = 2131297203;
    public static int view7f09019e = 2131296670;
    public static int view7f0900ab = 2131296427;
    public static int view7f090246 = 2131296838;
    public static int view7f090364 = 2131297124;
    public static int view7f0901a2 = 2131296674;
    public static int view7f0900ac = 2131296428;
    public static int view7f090249 = 2131296841;
    public static int view7f090365 = 2131297125;
    public static int view7f0901a3 = 2131296675;
    public static int view7f0900b2 = 2131296434;
    public static int view7f09024a = 2131296842;
    public static int view7f090366 = 2131297126;
    public static int view7f0901a4 = 2131296676;
    public static int view7f0900c9 = 2131296457;
    public static int view7f09024b = 2131296843;
    public static int view7f090367 = 2131297127;
    public static int view7f0901a5 = 2131296677;
    public static int view7f0900cb = 2131296459;
    public static int view7f09024c = 2131296844;
    public static int view7f090377 = 2131297143;
    public static int view7f0901a7 = 2131296679;
    public static int view7f0900cf = 2131296463;
    public static int view7f09024d = 2131296845;
    public static int view7f090378 = 2131297144;
    public static int view7f0901a8 = 2131296680;
    public static int view7f0900d0 = 2131296464;
    public static int view7f09024e = 2131296846;
    public static int view7f090379 = 2131297145;
    public static int view7f0901a9 = 2131296681;
}
