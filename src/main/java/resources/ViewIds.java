/*
 * Seventy-three view id integers held as public static, non-final fields, each initialized to the
 * number in its name with no link to any R class. Because they are not final, they are not
 * compile-time constants: they cannot be switch case labels, reads fetch the current value, and an
 * assignment anywhere changes the value for every reader.
 */
package resources;

public abstract class ViewIds {
    /**
     * The first twenty-six fields ascend. Declaration order otherwise follows no numeric rule,
     * which has no effect, because each field is initialized on its own when the class loads.
     */
    public static int id2131296673 = 2131296673;
    public static int id2131296684 = 2131296684;
    public static int id2131296691 = 2131296691;
    public static int id2131296696 = 2131296696;
    public static int id2131296712 = 2131296712;
    public static int id2131296754 = 2131296754;
    public static int id2131296758 = 2131296758;
    public static int id2131296759 = 2131296759;
    public static int id2131296902 = 2131296902;
    public static int id2131296912 = 2131296912;
    public static int id2131296915 = 2131296915;
    public static int id2131296927 = 2131296927;
    public static int id2131296931 = 2131296931;
    public static int id2131296932 = 2131296932;
    /**
     * id2131296931 through id2131296935 are five consecutive values.
     */
    public static int id2131296933 = 2131296933;
    public static int id2131296934 = 2131296934;
    public static int id2131296935 = 2131296935;
    public static int id2131296938 = 2131296938;
    public static int id2131296940 = 2131296940;
    public static int id2131296941 = 2131296941;
    public static int id2131296953 = 2131296953;
    public static int id2131296956 = 2131296956;
    public static int id2131296958 = 2131296958;
    public static int id2131296971 = 2131296971;
    public static int id2131296972 = 2131296972;
    public static int id2131296973 = 2131296973;
    /**
     * From here to id2131297193, the list alternates between a low ascending run and a high
     * ascending run.
     */
    public static int id2131296340 = 2131296340;
    public static int id2131296974 = 2131296974;
    public static int id2131296374 = 2131296374;
    public static int id2131296975 = 2131296975;
    public static int id2131296383 = 2131296383;
    public static int id2131296976 = 2131296976;
    public static int id2131296384 = 2131296384;
    public static int id2131296983 = 2131296983;
    public static int id2131296395 = 2131296395;
    public static int id2131296984 = 2131296984;
    public static int id2131296396 = 2131296396;
    public static int id2131296986 = 2131296986;
    public static int id2131296434 = 2131296434;
    public static int id2131296996 = 2131296996;
    public static int id2131296450 = 2131296450;
    public static int id2131297012 = 2131297012;
    public static int id2131296454 = 2131296454;
    public static int id2131297050 = 2131297050;
    public static int id2131296461 = 2131296461;
    public static int id2131297061 = 2131297061;
    public static int id2131296464 = 2131296464;
    public static int id2131297085 = 2131297085;
    public static int id2131296473 = 2131296473;
    public static int id2131297100 = 2131297100;
    public static int id2131296475 = 2131296475;
    public static int id2131297114 = 2131297114;
    public static int id2131296500 = 2131296500;
    public static int id2131297130 = 2131297130;
    public static int id2131296510 = 2131296510;
    public static int id2131297140 = 2131297140;
    public static int id2131296511 = 2131296511;
    public static int id2131297144 = 2131297144;
    public static int id2131296528 = 2131296528;
    public static int id2131297165 = 2131297165;
    public static int id2131296529 = 2131296529;
    public static int id2131297166 = 2131297166;
    public static int id2131296530 = 2131296530;
    public static int id2131297174 = 2131297174;
    public static int id2131296557 = 2131296557;
    public static int id2131297181 = 2131297181;
    public static int id2131296591 = 2131296591;
    public static int id2131297193 = 2131297193;
    /**
     * These five continue the low run after the alternation ends, up to id2131296672.
     */
    public static int id2131296605 = 2131296605;
    public static int id2131296606 = 2131296606;
    public static int id2131296610 = 2131296610;
    public static int id2131296671 = 2131296671;
    public static int id2131296672 = 2131296672;
}
