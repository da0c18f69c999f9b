// Stand-in for the vendor promotion SDK's remote switches (not on any registry): gifts are never
// enabled, as nothing is promoted.
package config;

import android.app.Activity;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static boolean isGiftEnabled(Activity activity) {
        return false;
    }
}
