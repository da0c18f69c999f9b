/*
 * Holds process-wide media settings fixed once at class load: video, audio and GIF extensions,
 * thumbnail size, folder names, storage and media permission lists, and values read from a video
 * callback. The static block fills the final fields in order, and the folder paths depend on
 * appFolderName being set before them. Audio and GIF lists are built only on first access through
 * Kotlin lazy holders. Cache directory getters resolve a named cache folder and fall back to the
 * app cache root.
 */
package media.cache;

import android.content.Context;
import android.os.Environment;

import app.media.AppLog;
import app.media.BuildUtils;
import app.media.UriUtils;
import app.videocallback.CallbackProvider;
import app.videocallback.VideoCallback;
import app.videocallback.VideoCallbackUtils;

import java.io.File;
import java.util.List;

public
final class MediaCacheConfig {

    public static final MediaCacheConfig instance = new MediaCacheConfig();
    /**
     * Not final: while set, getVideoFormats returns it instead of defaultVideoFormats; when null,
     * the seven built-in extensions apply.
     */
    public static List overrideVideoFormats;
    public static final boolean enabled;
    public static final List defaultVideoFormats;
    public static final kotlin.Lazy audioFormatsLazy;
    public static final kotlin.Lazy gifFormatsLazy;
    public static final int thumbSize;
    public static final String appFolderName;
    public static final String brandName;
    public static final String apiKey;
    public static final String[] storagePermissions;
    public static final String[] mediaPermissions;
    public static final String dcimFolder;
    public static final String musicFolder;
    public static final String moviesFolder;

    public final boolean isEnabled() {
        return enabled;
    }

    public final List getVideoFormats() {
        List formats = overrideVideoFormats;
        if (formats == null) {
            formats = defaultVideoFormats;
        }

        return formats;
    }

    /**
     * The first call runs AudioFormatsProvider; later calls get the same list back from the lazy
     * holder.
     */
    public final List<String> getAudioFormats() {
        return (List<String>) audioFormatsLazy.getValue();
    }

    public final String[] getMediaPermissions() {
        return mediaPermissions;
    }

    public final String getMusicFolder() {
        return musicFolder;
    }

    public final int getThumbSize() {
        return thumbSize;
    }

    /**
     * Absolute path of the named CoMediaCache folder from UriUtils, or the app cache root when
     * that returns null.
     */
    public final String getMediaCacheDir(Context context) {
        File cacheDir = UriUtils.getNamedCacheDir(context, "CoMediaCache");
        if (cacheDir != null) {
            return cacheDir.getAbsolutePath();
        } else {
            return UriUtils.getAppCacheDirPath(context);
        }
    }

    public final String getBrandName() {
        return brandName;
    }

    public final String getApiKey() {
        return apiKey;
    }

    public final String getThumbCacheDir(Context context) {
        File cacheDir = UriUtils.getNamedCacheDir(context, "CoThumbCache");
        if (cacheDir != null) {
            return cacheDir.getAbsolutePath();
        } else {
            return UriUtils.getAppCacheDirPath(context);
        }
    }

    public final String getExternalStorageRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public final void clearMediaCache(Context context) {
        // The path is built from getAppCacheDirPath here, not through getNamedCacheDir; any
        // exception while deleting is logged and swallowed.
        File file = new File(UriUtils.getAppCacheDirPath(context), "CoMediaCache");

        try {
            UriUtils.deleteFolder(file);
            AppLog.i("Config", " deleteFolder success");
        } catch (Exception e) {
            AppLog.e("Config", " Exception ", e);
        }

    }

    /**
     * Supplies the single-element list for gifFormatsLazy; the static instance is the function
     * handed to lazy.
     */
    public static final class GifFormatsProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public static final GifFormatsProvider instance = new GifFormatsProvider();

        public GifFormatsProvider() {
            super(0);
        }

        @Override
        public final List invoke() {
            return kotlin.collections.CollectionsKt.listOf("gif");
        }
    }

    /**
     * Supplier of the four audio extensions for audioFormatsLazy.
     */
    public static final class AudioFormatsProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public static final AudioFormatsProvider instance = new AudioFormatsProvider();

        public AudioFormatsProvider() {
            super(0);
        }

        @Override
        public final List invoke() {
            return kotlin.collections.CollectionsKt.listOf(new String[]{"mp3", "aac", "wav", "ogg"});
        }
    }

    static {
        // Each callback-backed value looks up a new provider; with no provider or callback,
        // enabled falls back to true, otherwise it takes isMuted.
        CallbackProvider provider = VideoCallbackUtils.createProvider();
        VideoCallback callback;
        boolean muted;
        if (provider != null && (callback = provider.getCallback()) != null) {
            muted = callback.isMuted();
        } else {
            muted = true;
        }

        enabled = muted;
        defaultVideoFormats = kotlin.collections.CollectionsKt.listOf(new String[]{"mp4", "avi", "3gp", "mov", "flv", "m4v", "mkv"});
        audioFormatsLazy = kotlin.LazyKt.lazy(AudioFormatsProvider.instance);
        gifFormatsLazy = kotlin.LazyKt.lazy(GifFormatsProvider.instance);
        // larger thumbnails from API level 28 on
        thumbSize = BuildUtils.Companion.isSdkAtLeast(28) ? 480 : 320;

        String tag = null;
        provider = VideoCallbackUtils.createProvider();
        if (provider != null && (callback = provider.getCallback()) != null) {
            tag = callback.getTag();
        }
        // A null tag becomes "CoMedia", which also names the DCIM, Music and Movies subfolders set
        // at the end.
        appFolderName = tag == null ? "CoMedia" : tag;

        String url = null;
        provider = VideoCallbackUtils.createProvider();
        if (provider != null && (callback = provider.getCallback()) != null) {
            url = callback.getUrl();
        }
        // brandName holds the callback's URL and stays null when there is no provider or callback.
        brandName = url;

        String title = null;
        provider = VideoCallbackUtils.createProvider();
        if (provider != null) {
            callback = provider.getCallback();
            if (callback != null) {
                title = callback.getTitle();
            }
        }
        // apiKey holds the callback's title, null under the same conditions.
        apiKey = title;

        // Granular media permissions are checked first, so a device reporting both that and scoped
        // storage gets the three READ_MEDIA grants.
        if (BuildUtils.hasGranularMediaPermissions()) {
            storagePermissions = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO"};
        } else if (BuildUtils.isScopedStorage()) {
            storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        } else {
            storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        }

        // Same precedence, but the granular branch asks for audio access only.
        if (BuildUtils.hasGranularMediaPermissions()) {
            mediaPermissions = new String[]{"android.permission.READ_MEDIA_AUDIO"};
        } else if (BuildUtils.isScopedStorage()) {
            mediaPermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        } else {
            mediaPermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        }

        // With the fallback folder name, these are "DCIM/CoMedia", "Music/CoMedia" and
        // "Movies/CoMedia".
        dcimFolder = "DCIM/" + appFolderName;
        musicFolder = "Music/" + appFolderName;
        moviesFolder = "Movies/" + appFolderName;
    }
}
