// Stand-in for HokoBlur's native blur (libhoko_blur is built for Android only): a Robolectric
// shadow of NativeBlurProcessor that blurs with the library's own Java filters, same mode and radius.
package host;

import android.graphics.Bitmap;

import com.hoko.blur.filter.OriginBlurFilter;
import com.hoko.blur.processor.BlurProcessor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "com.hoko.blur.processor.NativeBlurProcessor", isInAndroidSdk = false)
public class ShadowHokoNativeBlur {
    @RealObject
    private BlurProcessor processor;

    @Implementation
    protected static void __staticInitializer__() {
        // no native library to load on this host
    }

    @Implementation
    protected Bitmap doInnerBlur(Bitmap bitmap, boolean concurrent) {
        // The concurrent flag is ignored, so the whole bitmap blurs on the calling thread, while
        // the native processor splits the work across threads when it is true.
        OriginBlurFilter.doFullBlur(processor.mode(), bitmap, processor.radius());
        return bitmap;
    }
}
