// Stand-in of the vendor SDK's themed Application base class (not served by any registry): a plain
// Application, so the app's CooApplication starts as it would on the phone.
package app.theme;

import android.app.Application;

public class ThemeApplication extends Application {
}
