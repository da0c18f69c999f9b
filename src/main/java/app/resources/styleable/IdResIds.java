package app.resources.styleable;

/**
 * View id constants; each field name repeats its own int value.
 */
public abstract class IdResIds {
    /**
     * Fields are not final, so they can be reassigned at runtime.
     */
    public static int id2131296583 = 2131296583;
    public static int id2131296584 = 2131296584;
    public static int id2131296586 = 2131296586;
    public static int id2131296602 = 2131296602;
    public static int id2131296622 = 2131296622;
    public static int id2131296829 = 2131296829;
    public static int id2131296830 = 2131296830;
    public static int id2131296831 = 2131296831;
    public static int id2131296857 = 2131296857;
    public static int id2131296880 = 2131296880;
    public static int id2131296906 = 2131296906;
    public static int id2131296910 = 2131296910;
    public static int id2131297054 = 2131297054;
    public static int id2131297094 = 2131297094;
    public static int id2131297095 = 2131297095;
    public static int id2131297108 = 2131297108;
    public static int id2131297109 = 2131297109;
    public static int id2131297116 = 2131297116;
    public static int id2131297119 = 2131297119;
    public static int id2131297206 = 2131297206;
    public static int id2131297207 = 2131297207;
    public static int id2131297208 = 2131297208;
    public static int id2131297209 = 2131297209;
    public static int id2131297210 = 2131297210;
    public static int id2131297211 = 2131297211;
    public static int id2131297212 = 2131297212;
    /**
     * Declaration order is not numeric; lookups go by field name.
     */
    public static int id2131296327 = 2131296327;
    public static int id2131297213 = 2131297213;
    public static int id2131296377 = 2131296377;
    public static int id2131296397 = 2131296397;
    public static int id2131296538 = 2131296538;
    public static int id2131296540 = 2131296540;
    public static int id2131296541 = 2131296541;
    public static int id2131296542 = 2131296542;
    public static int id2131296543 = 2131296543;
    public static int id2131296544 = 2131296544;
    public static int id2131296545 = 2131296545;
    public static int id2131296546 = 2131296546;
    public static int id2131296547 = 2131296547;
    public static int id2131296548 = 2131296548;
    public static int id2131296554 = 2131296554;
    public static int id2131296571 = 2131296571;
    public static int id2131296572 = 2131296572;
    public static int id2131296573 = 2131296573;
    public static int id2131296574 = 2131296574;
    public static int id2131296575 = 2131296575;
    public static int id2131296576 = 2131296576;
    public static int id2131296577 = 2131296577;
    public static int id2131296578 = 2131296578;
    public static int id2131296579 = 2131296579;
    public static int id2131296580 = 2131296580;
    public static int id2131296581 = 2131296581;
    public static int id2131296582 = 2131296582;
}
