/*
 * Stand-in of the phone's media scanner (tests only; a Robolectric shadow of MediaScannerConnection,
 * registered with @Config(shadows = MediaScanner.class)): a file on the shared storage gets its row in
 * the MediaStore stand-in, as the scanner adds or refreshes it; a file elsewhere (an app's private
 * folders) is not scanned. Each path is then reported to the callback with its row's URI, or null.
 */
package host;

import android.content.ContentProvider;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;

@Implements(MediaScannerConnection.class)
public class MediaScanner {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        ContentProvider provider = ShadowContentResolver.getProvider(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        String root = MediaStoreProvider.root().getAbsolutePath() + File.separator;
        for (String path : paths) {
            File file = new File(path);
            Uri uri = null;
            if (provider instanceof MediaStoreProvider && file.isFile() && file.getAbsolutePath().startsWith(root)) {
                uri = ((MediaStoreProvider) provider).scan(file);
            }
            // Reported at once on the caller's thread; Android calls back later from another
            // thread.
            if (callback != null) callback.onScanCompleted(path, uri);
        }
    }
}
