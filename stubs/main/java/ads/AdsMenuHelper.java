// Stand-in for the vendor ads SDK's third-party ads menu (not on any registry): never available,
// opening it does nothing.
package ads;

import android.app.Activity;

public final class AdsMenuHelper {
    private AdsMenuHelper() {
    }

    public static boolean isAvailable(Activity activity) {
        return false;
    }

    public static void open(Activity activity) {
    }
}
