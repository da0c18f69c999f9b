/*
 * Fifteen layout integers held as public static, non-final fields, each set to the number in its
 * name. Because they are not constants, they cannot be switch case labels, and any code can
 * reassign them.
 */
package resources;

public abstract class LayoutIds {
    public static int layout2131492892 = 2131492892;
    public static int layout2131492899 = 2131492899;
    public static int layout2131492902 = 2131492902;
    public static int layout2131492907 = 2131492907;
    public static int layout2131492908 = 2131492908;
    public static int layout2131492909 = 2131492909;
    public static int layout2131492911 = 2131492911;
    public static int layout2131492938 = 2131492938;
    public static int layout2131492947 = 2131492947;
    public static int layout2131492948 = 2131492948;
    public static int layout2131492963 = 2131492963;
    public static int layout2131492966 = 2131492966;
    public static int layout2131492970 = 2131492970;
    public static int layout2131492971 = 2131492971;
    public static int layout2131493057 = 2131493057;
}
