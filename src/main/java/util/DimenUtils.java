/*
 * Every conversion uses applyDimension with the dip unit, so it scales by the display density.
 */
package util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts dimensions to pixels with the context's display metrics.
 */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float toPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * The int overload rounds: at density 1.5, a value of 3 dp gives 4.5f, and Math.round turns
     * that into 5.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dpToPx(context, (float) dp));
    }
}
