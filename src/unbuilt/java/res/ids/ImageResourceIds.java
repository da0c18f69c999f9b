/*
 * Holds one public, non-final drawable resource id taken from R.
 */
package res.ids;

public abstract class ImageResourceIds {

    public static int imageResId =  R.drawable.splash_background;
}
