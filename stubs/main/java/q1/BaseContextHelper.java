// Stand-in of the vendor SDK's context holder (not served by any registry): keeps the application the
// app attaches to it at start and hands it to code that has no context of its own.
package q1;

import android.app.Application;

public final class BaseContextHelper {
    private static Application application;

    private BaseContextHelper() {
    }

    public static void attach(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
