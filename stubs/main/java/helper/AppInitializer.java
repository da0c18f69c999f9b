// Stand-in for the vendor ads SDK's initializer (not on any registry): there is no ad network to
// start.
package helper;

import android.app.Activity;

public final class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
    }
}
