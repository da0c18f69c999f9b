// Stand-in for the native half of HokoBlur's BitmapUtil (libhoko_blur is built for Android only):
// a Robolectric shadow that skips loading the library and writes blurred pixels back in Java.
package host;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.hoko.blur.util.BitmapUtil", isInAndroidSdk = false)
public class ShadowHokoBitmapUtil {

    @Implementation
    protected static void __staticInitializer__() {
        // no native library on this host; the scale paint stays null (a plain scale)
    }

    @Implementation
    protected static void replaceBitmap(Bitmap bitmap, int[] pixels, int x, int y, int width, int height) {
        bitmap.setPixels(pixels, 0, width, x, y, width, height);
    }
}
