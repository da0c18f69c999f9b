/*
 * Saves and deletes .lrc lyric files, both in the shared Downloads folder and in any given
 * directory. On API 30 (R) and above it works through MediaStore.Downloads and the
 * ContentResolver. Below that it uses plain File paths and then broadcasts a media-scan intent so
 * the media index matches the disk. On older versions saveToDownloads hands off to saveLrcToDir,
 * the only method that reports its outcome, through an optional callback posted to the main
 * thread. Before a reload, deleteExistingLrc removes any earlier file with the same name.
 */
package app.lyrics

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import android.util.Log
import app.lyricsdownload.LyricsDownloader.LyricsSaveCallback
import app.netease.NetEaseSong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.io.OutputStreamWriter

object LrcFileUtils {

    /**
     * 删除已存在同名歌词
     */
    @JvmStatic
    fun deleteExistingLrc(context: Context, fileName: String) {
        // fileName must match DISPLAY_NAME exactly, so it must include the ".lrc" that
        // saveToDownloads appends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val contentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
            val projection = arrayOf(MediaColumns._ID, MediaColumns.DISPLAY_NAME)
            var deletedRows = 0
            val selection = "${MediaColumns.DISPLAY_NAME}=?"
            val selectionArgs = arrayOf(fileName)

            // Only the first matching row is deleted, and any further rows with the same name
            // stay. A null cursor skips the delete.
            context.contentResolver.query(contentUri, projection, selection, selectionArgs, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val idColumn = cursor.getColumnIndex(MediaColumns._ID)
                    val id = cursor.getLong(idColumn)
                    // Builds the item URI by appending the row id to the Downloads collection URI.
                    val mediaUri = Uri.withAppendedPath(contentUri, "$id")
                    deletedRows = context.contentResolver.delete(mediaUri, null, null)
                    Log.i("FileUtils", "lrc file exist,deletedRows:$deletedRows,delete before reload ")
                } else
                    Log.i("FileUtils", "lrc file not exist, ready to download")

            }
        } else {
            val downloadFloder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
            val lrcFile = File(downloadFloder, fileName)
            if (lrcFile.exists()) {
                val filePath = lrcFile.absolutePath
                Log.i("FileUtils", "lrc file exist:$filePath,delete before reload ")
                lrcFile.delete()
                // Scans the removed path so the media index drops its entry.
                scanMediaFile(context, filePath)
            }
        }
    }

    /**
     * 将歌词保存到 download 文件夹
     */
    @JvmStatic
    fun saveToDownloads(context: Context, id: Long, filename: String, content: String, scriptResult: NetEaseSong) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val resolver = context.contentResolver
            val values = ContentValues().apply {
                put(MediaColumns.DISPLAY_NAME, "$filename.lrc")
                // Kotlin's toByteArray encodes as UTF-8, so SIZE counts bytes, not characters. For
                // example, "歌" is 3 bytes.
                put(MediaColumns.SIZE, content.toByteArray().size.toLong())
                put(MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }
            // A null insert result means no row was created, so nothing is written and nothing is
            // logged.
            resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)?.also { uri ->
                try {
                    // If openOutputStream returns null, the safe calls skip both the write and the
                    // close.
                    val outputStream = resolver.openOutputStream(uri)
                    outputStream?.write(content.toByteArray())
                    outputStream?.close()
                    Log.i("FileUtils", "download,10.0 up success to download dir success")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            val downloadFloder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
            // No callback is passed here, so a failed save shows only as a stack trace.
            val filePath = saveLrcToDir(context, id, downloadFloder, filename, content, scriptResult)
            Log.i("FileUtils", "download,10.0 down success to download dir success")
            scanMediaFile(context, filePath)
        }
    }

    /**
     * 将下载的歌词保存到指定文件夹
     */
    @JvmStatic
    fun saveLrcToDir(
        context: Context,
        id: Long,
        saveDir: String,
        filename: String,
        content: String,
        scriptResult: NetEaseSong,
        callback: LyricsSaveCallback? = null
    ): String {
        val dirFile = File(saveDir)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        // 缓存目录下以 id 命名，其它目录以文件名命名
        val baseDir = context.externalCacheDir.toString() + File.separator + "lrc"
        val lrcFile = if (saveDir == baseDir) {
            File(saveDir, id.toString() + ".lrc")
        } else {
            File(saveDir, filename + ".lrc")
        }
        return try {
            // append = false truncates any existing file of that name.
            val os: OutputStream = FileOutputStream(lrcFile, false)
            val outputStreamWriter = OutputStreamWriter(os)
            outputStreamWriter.write(content)
            outputStreamWriter.close()
            // The callback runs later on the main thread, so this method has already returned the
            // path by the time onSuccess fires.
            CoroutineScope(Dispatchers.Main).launch {
                callback?.let { it.onSuccess(scriptResult) }
                Log.i("FileUtils", "success save to path:" + lrcFile.path)
            }
            lrcFile.absolutePath
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // On failure the caller gets an empty string, and onFailure is posted to the main
            // thread.
            CoroutineScope(Dispatchers.Main).launch {
                callback?.let { it.onFailure() }
            }
            ""
        }
    }

    /**
     * 通知媒体库扫描文件
     */
    @JvmStatic
    fun scanMediaFile(context: Context, path: String) {
        // Asks the media scanner to index the file at the given path.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.fromFile(File(path))
        context.sendBroadcast(intent)
    }
}
