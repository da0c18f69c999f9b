/*
 * Fourteen integers, each equal to the number in its name. The sequence skips 2131689479 and
 * 2131689481, which changes nothing, since each field is set on its own.
 */
package resources;

public abstract class RawIds {
    public static int raw2131689472 = 2131689472;
    public static int raw2131689473 = 2131689473;
    public static int raw2131689474 = 2131689474;
    public static int raw2131689475 = 2131689475;
    public static int raw2131689476 = 2131689476;
    public static int raw2131689477 = 2131689477;
    public static int raw2131689478 = 2131689478;
    public static int raw2131689480 = 2131689480;
    public static int raw2131689482 = 2131689482;
    public static int raw2131689483 = 2131689483;
    public static int raw2131689484 = 2131689484;
    public static int raw2131689485 = 2131689485;
    public static int raw2131689486 = 2131689486;
    public static int raw2131689487 = 2131689487;
}
