/*
 * Publishes a finished media file from a cache path into the device media library through a
 * ContentResolver, and reports the outcome through a callback. saveToMediaStore picks a MIME type
 * from the extension and builds the metadata row with the audio, video or image builder. Each
 * builder also reports duration, size and, for video, rotation through a small local callback. The
 * caller may then adjust the row before insertMediaRecord writes it. On the isQOrLater path the
 * row is inserted as pending, the bytes are streamed into the returned Uri and the flag is
 * cleared; otherwise the file is moved to its absolute path first and then the row is inserted. A
 * missing MIME type, an unmatched type or a failed write all end as a null Uri in the result
 * callback.
 */
package app.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.BitmapFactory;
import android.graphics.Movie;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.MimeTypeFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class MediaSaveHelper {
    /**
     * Single shared instance with no fields; the static entry point and insertMediaRecord route
     * helper calls through it.
     */
    public static final MediaSaveHelper INSTANCE = new MediaSaveHelper();

    /**
     * The result callback gets, in order: the chosen file name, the inserted Uri or null, the MIME
     * type (or the postfix when no type is found), then duration, size and the int from the video
     * callback. The last three stay 0 when no builder reports them.
     */
    public static final void saveToMediaStore(final ContentResolver resolver, String cachePath, String basePath, String relativePath, String title, final long dateTaken, String postfix, Function1<? super ContentValues, Unit> updateValue, Function6<? super String, ? super Uri, ? super String, ? super Long, ? super Long, ? super Integer, Unit> result) {
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        Intrinsics.checkNotNullParameter(cachePath, "cachePath");
        Intrinsics.checkNotNullParameter(basePath, "basePath");
        Intrinsics.checkNotNullParameter(relativePath, "relativePath");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(postfix, "postfix");
        Intrinsics.checkNotNullParameter(updateValue, "updateValue");
        Intrinsics.checkNotNullParameter(result, "result");
        // The name comes from FileUtils.getAvailableFileName over basePath/relativePath, title and
        // postfix. It is used bare as the title, and with "." + postfix as both the display name
        // and the on-disk name.
        String outputName = FileUtils.getAvailableFileName(FileUtils.buildFile(basePath, relativePath).getAbsolutePath(), title, postfix);
        Intrinsics.checkNotNullExpressionValue(outputName, "getAvailableFileName(\n  \u2026ix,\n                    )");
        AppLog.info("MediaSaveHelper", Intrinsics.stringPlus("final out put : ", outputName));
        // These mutable holders let the local callback classes below write duration, size and
        // video rotation back into this method, because captured locals must be final.
        final Ref.LongRef durationMs = new Ref.LongRef();
        final Ref.LongRef sizeBytes = new Ref.LongRef();
        final Ref.IntRef resolution = new Ref.IntRef();
        MediaSaveHelper mediaSaveHelper = INSTANCE;
        // The type depends only on postfix, an extension without the dot, since the builders add
        // the dot themselves.
        String mimeTypeFromExt = mediaSaveHelper.getMimeType(postfix);
        ContentValues contentValues;
        if (mimeTypeFromExt == null) {
            AppLog.info("MediaSaveHelper", "mimetype is null");
            result.invoke(outputName, (Uri) null, postfix, durationMs.element, sizeBytes.element, resolution.element);
            return;
        }
        if (mediaSaveHelper.isAudioMimeType(mimeTypeFromExt)) {
            // Takes the duration and file size from buildAudioValues and stores them in the shared
            // holders.
            class AudioCallback extends Lambda implements Function2 {
                public AudioCallback() {
                    super(2);
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    onResult(((Number) obj).longValue(), ((Number) obj2).longValue());
                    return Unit.INSTANCE;
                }

                public final void onResult(long duration, long size) {
                    durationMs.element = duration;
                    sizeBytes.element = size;
                }
            }
            // isPending is always true here, so on the isQOrLater path the row starts hidden and
            // insertMediaRecord clears the flag after copying.
            contentValues = mediaSaveHelper.buildAudioValues(cachePath, basePath, relativePath, outputName, dateTaken, mimeTypeFromExt, postfix, true, new AudioCallback());
        } else if (MimeTypeFilter.matches(mimeTypeFromExt, "video/*")) {
            // Takes duration, size and rotation from buildVideoValues; the rotation lands in the
            // holder named resolution.
            class VideoCallback extends Lambda implements Function3 {
                public VideoCallback() {
                    super(3);
                }

                public final void onResult(long duration, long size, int rotation) {
                    durationMs.element = duration;
                    sizeBytes.element = size;
                    resolution.element = rotation;
                }

                @Override
                public Object invoke(Object obj, Object obj2, Object obj3) {
                    onResult(((Number) obj).longValue(), ((Number) obj2).longValue(), ((Number) obj3).intValue());
                    return Unit.INSTANCE;
                }
            }
            contentValues = mediaSaveHelper.buildVideoValues(cachePath, basePath, relativePath, outputName, dateTaken, mimeTypeFromExt, postfix, true, new VideoCallback());
        } else if (MimeTypeFilter.matches(mimeTypeFromExt, "image/*")) {
            // Takes the animated-image duration (0 when none was read) and the size from
            // buildImageValues.
            class ImageCallback extends Lambda implements Function2 {
                public ImageCallback() {
                    super(2);
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    onResult(((Number) obj).longValue(), ((Number) obj2).longValue());
                    return Unit.INSTANCE;
                }

                public final void onResult(long duration, long size) {
                    durationMs.element = duration;
                    sizeBytes.element = size;
                }
            }
            contentValues = mediaSaveHelper.buildImageValues(cachePath, basePath, relativePath, outputName, dateTaken, mimeTypeFromExt, postfix, true, new ImageCallback());
        } else {
            AppLog.warn("MediaSaveHelper", Intrinsics.stringPlus("can not match mime ", mimeTypeFromExt));
            contentValues = null;
        }
        AppLog.info("MediaSaveHelper", Intrinsics.stringPlus("final out put values: ", contentValues));
        // An unmatched type reports the real MIME type with a null Uri, unlike the earlier
        // null-type case, which reports the postfix.
        if (contentValues == null) {
            result.invoke(outputName, (Uri) null, mimeTypeFromExt, durationMs.element, sizeBytes.element, resolution.element);
            return;
        }
        // The caller can add or override columns here; this runs only when a builder produced
        // values.
        updateValue.invoke(contentValues);
        // insertMediaRecord returns null on any write failure, and that null goes straight into
        // the callback.
        result.invoke(outputName, mediaSaveHelper.insertMediaRecord(resolver, cachePath, basePath, relativePath, outputName, mimeTypeFromExt, postfix, contentValues), mimeTypeFromExt, durationMs.element, sizeBytes.element, resolution.element);
    }

    /**
     * Streams the file at srcPath into the content Uri. The result is true only when copyTo
     * reports a positive count, so an empty source or a null output stream gives false.
     */
    public final boolean copyFileToUri(ContentResolver resolver, String srcPath, Uri dest) throws IOException {
        FileInputStream fileInputStream = new FileInputStream(new File(srcPath));
        boolean z = false;
        try {
            OutputStream os = resolver.openOutputStream(dest);
            if (os != null) {
                try {
                    Intrinsics.checkNotNullExpressionValue(os, "os");
                    z = StreamUtils.copyTo(fileInputStream, os) > 0;
                }
                catch (Throwable obj9) {
                    // On failure the stream is closed in finally with the pending exception passed
                    // to closeFinally, and the exception propagates. On success it is closed
                    // afterwards with null, so each stream is closed exactly once.
                    try {
                        throw obj9;
                    }
                    finally {
                        CloseableKt.closeFinally(os, obj9);
                    }
                }
                CloseableKt.closeFinally(os, null);
            }
        }
        catch (Throwable obj7) {
            try {
                throw obj7;
            }
            finally {
                CloseableKt.closeFinally(fileInputStream, obj7);
            }
        }
        CloseableKt.closeFinally(fileInputStream, null);
        return z;
    }

    /**
     * Copies one file to another path, creating or truncating the target. It uses the same
     * positive-count rule as copyFileToUri and leaves the source in place.
     */
    public final boolean copyFile(String fromPath, String toPath) throws IOException {
        FileInputStream fileInputStream = new FileInputStream(new File(fromPath));
        boolean z;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(new File(toPath));
            try {
                z = StreamUtils.copyTo(fileInputStream, fileOutputStream) > 0;
            }
            catch (Throwable obj7) {
                try {
                    throw obj7;
                }
                finally {
                    CloseableKt.closeFinally(fileOutputStream, obj7);
                }
            }
            CloseableKt.closeFinally(fileOutputStream, null);
        }
        catch (Throwable obj5) {
            try {
                throw obj5;
            }
            finally {
                CloseableKt.closeFinally(fileInputStream, obj5);
            }
        }
        CloseableKt.closeFinally(fileInputStream, null);
        return z;
    }

    /**
     * Builds MediaStore columns for an audio file and reports its duration and size through cb
     * before returning.
     */
    public final ContentValues buildAudioValues(String srcPath, String baseDir, String dirName, String fileName, long dateTakenMs, String mimeType, String fileExt, boolean isPending, Function2<? super Long, ? super Long, Unit> cb) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", fileName);
        // The display name joins name and extension: "clip" and "mp3" give "clip.mp3".
        contentValues.put("_display_name", Intrinsics.stringPlus(fileName, ".").concat(fileExt));
        // datetaken, is_pending and relative_path are written only on the isQOrLater path;
        // otherwise the row carries an absolute _data path of the form
        // baseDir/dirName/fileName.ext.
        if (BuildUtils.isQOrLater()) {
            contentValues.put("datetaken", Long.valueOf(dateTakenMs));
        }
        contentValues.put("mime_type", mimeType);
        if (BuildUtils.isQOrLater()) {
            if (isPending) {
                contentValues.put("is_pending", Integer.valueOf(1));
            } else {
                contentValues.put("is_pending", 0);
            }
            contentValues.put("relative_path", dirName);
        } else {
            contentValues.put("_data", baseDir + "/" + dirName + "/" + fileName + "." + fileExt);
        }
        // The size is read from the cache file at srcPath, not from the final location; a missing
        // file gives 0.
        long fileSize = new File(srcPath).length();
        contentValues.put("_size", Long.valueOf(fileSize));
        try {
            android.media.MediaMetadataRetriever mediaMetadataRetriever = new android.media.MediaMetadataRetriever();
            try {
                try {
                    mediaMetadataRetriever.setDataSource(srcPath);
                    long duration = 0L;
                    // The value for key 9 is parsed as the duration. When it is absent the
                    // duration stays 0; a non-numeric value throws into the catch below.
                    String extractMetadata = mediaMetadataRetriever.extractMetadata(9);
                    if (extractMetadata != null) {
                        duration = Long.parseLong(extractMetadata);
                    }
                    contentValues.put("duration", Long.valueOf(duration));
                    cb.invoke(Long.valueOf(duration), Long.valueOf(fileSize));
                }
                catch (Exception e) {
                    // When the retriever fails, the callback gets duration 0 with the real size,
                    // and the row is still returned.
                    cb.invoke(0L, Long.valueOf(fileSize));
                    AppLog.error("MediaSaveHelper", "retriever err ", e);
                }
                return contentValues;
            } finally {
                // Both branches release the retriever the same way, in finally, so it is freed
                // whether or not reading metadata failed.
                if (BuildUtils.isQOrLater()) {
                    mediaMetadataRetriever.release();
                } else {
                    mediaMetadataRetriever.release();
                }
            }
        } catch (Throwable th) {
            // Anything thrown outside the inner catch, such as by construction or release, is
            // rethrown unchanged through sneakyThrow without a throws clause.
            throw sneakyThrow(th);
        }
    }

    /**
     * Builds image columns: the same shared columns as the audio builder, plus pixel dimensions
     * and, for animated content, a duration.
     */
    public final ContentValues buildImageValues(String srcPath, String baseDir, String dirName, String fileName, long dateTakenMs, String mimeType, String fileExt, boolean isPending, Function2<? super Long, ? super Long, Unit> cb) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", fileName);
        contentValues.put("_display_name", Intrinsics.stringPlus(fileName, ".").concat(fileExt));
        if (BuildUtils.isQOrLater()) {
            contentValues.put("datetaken", Long.valueOf(dateTakenMs));
        }
        contentValues.put("mime_type", mimeType);
        if (BuildUtils.isQOrLater()) {
            if (isPending) {
                contentValues.put("is_pending", Integer.valueOf(1));
            } else {
                contentValues.put("is_pending", 0);
            }
            contentValues.put("relative_path", dirName);
        } else {
            contentValues.put("_data", baseDir + "/" + dirName + "/" + fileName + "." + fileExt);
        }
        File file = new File(srcPath);
        long fileSize = file.length();
        contentValues.put("_size", Long.valueOf(fileSize));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header into outWidth and outHeight without allocating
        // pixels. For an undecodable file BitmapFactory reports -1, which is written as is.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        contentValues.put("width", Integer.valueOf(options.outWidth));
        contentValues.put("height", Integer.valueOf(options.outHeight));
        long duration = 0L;
        try {
            FileInputStream fileInputStream = new FileInputStream(srcPath);
            try {
                // Movie.decodeStream yields a duration for animated content such as GIF; a null
                // result leaves the duration at 0.
                Movie decodeStream = Movie.decodeStream(fileInputStream);
                if (decodeStream != null) {
                    Intrinsics.checkNotNullExpressionValue(decodeStream, "decodeStream(`is`)");
                    duration = decodeStream.duration();
                    // The duration column is written only on the isQOrLater path, but cb always
                    // receives the value.
                    if (BuildUtils.isQOrLater()) {
                        contentValues.put("duration", Long.valueOf(duration));
                    }
                }
            }
            catch (Throwable obj8) {
                try {
                    throw obj8;
                }
                finally {
                    CloseableKt.closeFinally(fileInputStream, obj8);
                }
            }
            CloseableKt.closeFinally(fileInputStream, null);
        }
        catch (Exception e) {
            // Errors opening or decoding the stream are logged, and the row is still returned.
            AppLog.error("MediaSaveHelper", Intrinsics.stringPlus(Intrinsics.stringPlus("getContentValues4Image ", srcPath), ": "), e);
        }
        cb.invoke(Long.valueOf(duration), Long.valueOf(fileSize));
        return contentValues;
    }

    /**
     * Builds video columns and reports duration, size and rotation through cb.
     */
    public final ContentValues buildVideoValues(String srcPath, String baseDir, String dirName, String fileName, long dateTakenMs, String mimeType, String fileExt, boolean isPending, Function3<? super Long, ? super Long, ? super Integer, Unit> cb) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", fileName);
        contentValues.put("_display_name", Intrinsics.stringPlus(fileName, ".").concat(fileExt));
        if (BuildUtils.isQOrLater()) {
            contentValues.put("datetaken", Long.valueOf(dateTakenMs));
        }
        contentValues.put("mime_type", mimeType);
        if (BuildUtils.isQOrLater()) {
            if (isPending) {
                contentValues.put("is_pending", Integer.valueOf(1));
            } else {
                contentValues.put("is_pending", 0);
            }
            contentValues.put("relative_path", dirName);
        } else {
            contentValues.put("_data", baseDir + "/" + dirName + "/" + fileName + "." + fileExt);
        }
        long fileSize = new File(srcPath).length();
        contentValues.put("_size", Long.valueOf(fileSize));
        try {
            android.media.MediaMetadataRetriever mediaMetadataRetriever = new android.media.MediaMetadataRetriever();
            try {
                try {
                    mediaMetadataRetriever.setDataSource(srcPath);
                    long duration = 0L;
                    String extractMetadata = mediaMetadataRetriever.extractMetadata(9);
                    if (extractMetadata != null) {
                        duration = Long.parseLong(extractMetadata);
                    }
                    contentValues.put("duration", Long.valueOf(duration));
                    int rotation = 0;
                    // The value for key 24 is parsed as the rotation. It is stored as orientation
                    // only on the isQOrLater path, while cb always gets it.
                    extractMetadata = mediaMetadataRetriever.extractMetadata(24);
                    if (extractMetadata != null) {
                        rotation = Integer.parseInt(extractMetadata);
                    }
                    if (BuildUtils.isQOrLater()) {
                        contentValues.put("orientation", Integer.valueOf(rotation));
                    }
                    int width = 0;
                    // The values for keys 18 and 19 are read as width and height, each staying 0
                    // when absent.
                    extractMetadata = mediaMetadataRetriever.extractMetadata(18);
                    if (extractMetadata != null) {
                        width = Integer.parseInt(extractMetadata);
                    }
                    int height = 0;
                    extractMetadata = mediaMetadataRetriever.extractMetadata(19);
                    if (extractMetadata != null) {
                        height = Integer.parseInt(extractMetadata);
                    }
                    // Dimensions are written only when both are positive: 1920 and 1080 give
                    // width, height and a resolution of "1920x1080".
                    if (width > 0 && height > 0) {
                        contentValues.put("width", Integer.valueOf(width));
                        contentValues.put("height", Integer.valueOf(height));
                        contentValues.put("resolution", width + "x" + height);
                    }
                    cb.invoke(Long.valueOf(duration), Long.valueOf(fileSize), Integer.valueOf(rotation));
                }
                catch (Exception e) {
                    // Any failure sends duration 0 and rotation 0 with the real size; columns put
                    // before the failure stay in the returned row.
                    cb.invoke(0L, Long.valueOf(fileSize), 0);
                    AppLog.error("MediaSaveHelper", "retriever err ", e);
                }
                return contentValues;
            } finally {
                if (BuildUtils.isQOrLater()) {
                    mediaMetadataRetriever.release();
                } else {
                    mediaMetadataRetriever.release();
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final Uri getContentUri(String mimeType) {
        return isAudioMimeType(mimeType) ? MediaStore.Audio.Media.getContentUri("external_primary") : (MimeTypeFilter.matches(mimeType, "video/*") ? MediaStore.Video.Media.getContentUri("external_primary") : MediaStore.Images.Media.getContentUri("external_primary"));
    }

    /**
     * Makes the same choice with the EXTERNAL_CONTENT_URI constants, for the insert outside the
     * isQOrLater path.
     */
    public final Uri getExternalContentUri(String mimeType) {
        return isAudioMimeType(mimeType) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : (MimeTypeFilter.matches(mimeType, "video/*") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public final String getMimeType(String ext) {
        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        // "video/x-flv" is used only for exactly "flv" when the platform map has no type; any
        // other unknown extension gives null.
        return mimeTypeFromExtension == null ? Intrinsics.areEqual(ext, "flv") ? "video/x-flv" : null : mimeTypeFromExtension;
    }

    public final boolean isAudioMimeType(String mimeType) {
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        return Intrinsics.areEqual("application/ogg", mimeType) || MimeTypeFilter.matches(mimeType, "audio/*");
    }

    /**
     * Rename is tried first. If it fails, the file is copied and the source is left in place, so
     * an empty source then counts as failure.
     */
    public final boolean moveFile(String fromPath, String toPath) throws IOException {
        AppLog.debug("MediaSaveHelper", "file from " + fromPath + " to " + toPath);
        return new File(fromPath).renameTo(new File(toPath)) || INSTANCE.copyFile(fromPath, toPath);
    }

    /**
     * Writes the cache file into the media library and returns the new Uri, or null on any
     * failure.
     */
    public final Uri insertMediaRecord(ContentResolver resolver, String srcPath, String baseDir, String dirName, String fileName, String mimeType, String fileExt, ContentValues contentValues) {
        Uri uri2 = null;
        if (BuildUtils.isQOrLater()) {
            try {
                // The row is inserted with is_pending 1, so it stays hidden while the bytes are
                // copied. A null Uri from insert skips copying and returns null.
                Uri uri = resolver.insert(getContentUri(mimeType), contentValues);
                if (uri != null) {
                    MediaSaveHelper mediaSaveHelper = INSTANCE;
                    if (mediaSaveHelper.copyFileToUri(resolver, srcPath, uri)) {
                        // The caller's ContentValues is cleared and reused for an update that only
                        // sets is_pending to 0, which publishes the entry; its original columns
                        // are gone afterwards.
                        contentValues.clear();
                        contentValues.put("is_pending", 0);
                        resolver.update(uri, contentValues, null, null);
                        uri2 = uri;
                    }
                    else {
                        // A failed copy is turned into an exception so the catch below logs it and
                        // the method returns null.
                        throw new IOException("copyFileFromCache failed");
                    }
                }
            } catch (Throwable th) {
                Log.e("MediaSaveHelper", "Failed to write MediaStore", th);
            } finally {
                // deleteOnExit only registers the cache file for deletion when the VM exits; the
                // file is not removed here.
                new File(srcPath).deleteOnExit();
            }
            return uri2;
        }
        try {
            // Outside the isQOrLater path the file must be at its final path before the insert,
            // matching the _data value the builders set.
            String str = baseDir + "/" + dirName + "/" + fileName + "." + fileExt;
            if (!INSTANCE.moveFile(srcPath, str)) {
                throw new IOException("moveFile failed");
            }
            // _size is refreshed from the moved file, replacing the value the builder read from
            // the cache path.
            contentValues.put("_size", Long.valueOf(new File(str).length()));
            uri2 = resolver.insert(getExternalContentUri(mimeType), contentValues);
        } catch (Throwable th2) {
            Log.e("MediaSaveHelper", "Failed to write MediaStore", th2);
        } finally {
            new File(srcPath).deleteOnExit();
        }
        return uri2;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked at runtime, so the original Throwable is thrown unchanged. The
        // RuntimeException return type lets callers write "throw sneakyThrow(th)".
        throw (T) thrown;
    }
}
