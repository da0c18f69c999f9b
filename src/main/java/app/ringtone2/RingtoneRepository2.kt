/*
 * Keeps ringtone records in a local database, downloads ringtone audio over HTTP, reads a bundled
 * JSON catalogue from assets and registers audio files with the Android MediaStore. Every storage
 * or network call switches to Dispatchers.IO, so callers may invoke them from the main thread. A
 * typical save path runs queryRingtoneUri to find an existing row, createMediaStoreRingtone when
 * none exists, then copyStreamToUri to write the bytes into the returned Uri. The DAO and HTTP
 * client are built lazily on first use and then reused.
 */
package app.ringtone2

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.fenvaro.cutter1.data.db.OnlineRingtonesDatabase
import com.fenvaro.cutter1.model.OnlineRingtonesResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.source
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.TimeUnit
import v4.OnlineRingtonesDao
import v4.RingtoneEntry

/**
 * The context is kept for the whole lifetime of the repository and serves the database, the
 * content resolver and the assets.
 */
class RingtoneRepository2(
    private val applicationContext: Context
) {
    /**
     * The DAO is looked up only when a method first reads dao, so constructing the repository does
     * no database work.
     */
    private val databaseLazy = lazy {
        OnlineRingtonesDatabase.getDatabase(applicationContext)
            .getOnlineRingtonesDao()
    }
    /**
     * HttpClientHolder.INSTANCE is shared, but each repository holds its own Lazy, so every
     * repository builds and keeps one client of its own.
     */
    private val httpClientLazy = lazy(HttpClientHolder.INSTANCE)

    /**
     * Serves as the () -> OkHttpClient initializer for httpClientLazy. Each invoke builds a fresh
     * client with a 7 second connect timeout and a 1 minute read timeout.
     */
    private class HttpClientHolder() : () -> OkHttpClient {
        companion object {
            val INSTANCE = HttpClientHolder()
        }

        override fun invoke(): OkHttpClient {
            return OkHttpClient.Builder()
                .connectTimeout(7, TimeUnit.SECONDS)
                .readTimeout(1, TimeUnit.MINUTES)
                .build();
        }
    }

    private val dao: OnlineRingtonesDao by databaseLazy

    private val httpClient: OkHttpClient by httpClientLazy

    /**
     * flowOn moves the upstream DAO work to IO, while collection still runs in the caller's
     * context.
     */
    fun observeRingtones(): Flow<List<RingtoneEntry>> = dao.observeAll()
        .flowOn(Dispatchers.IO)

    suspend fun loadAllRingtones(): Int = withContext(Dispatchers.IO) {
        dao.getAll()
    }

    suspend fun insertRingtoneEntry(entry: RingtoneEntry) = withContext(Dispatchers.IO) {
        dao.insert(entry)
    }

    /**
     * Inserts a MediaStore audio row marked as a ringtone and returns its content Uri. The row
     * holds no audio until copyStreamToUri writes into that Uri, and a null insert result throws.
     */
    suspend fun createMediaStoreRingtone(
        categoryId: Int,
        fileName: String,
        duration: Long
    ): Uri = withContext(Dispatchers.IO) {
        // For categoryId 3 this is "Ringtones/Music Cutter/3/", the same folder queryRingtoneUri
        // builds, so both must stay identical.
        val mediaStoreRingtonePath =
            "${Environment.DIRECTORY_RINGTONES}/Music Cutter/${categoryId}/"
        val destPath =
            "${Environment.getExternalStorageDirectory().absolutePath}/${mediaStoreRingtonePath}/${fileName}"
        val values: ContentValues = ContentValues().apply {
            put(MediaStore.Audio.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Audio.Media.MIME_TYPE, "audio/*")
            // Only the last extension is dropped: "my.song.mp3" becomes "my.song", and a name with
            // no dot stays whole.
            put(MediaStore.Audio.Media.TITLE, fileName.substringBeforeLast("."))
            put(MediaStore.Audio.Media.IS_RINGTONE, true)

            // From Q on, MediaStore places the file from RELATIVE_PATH. Older versions take an
            // absolute DATA path whose parent folder must exist, which is why mkdirs runs first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Audio.Media.RELATIVE_PATH, mediaStoreRingtonePath)
            } else {
                File(destPath).parentFile?.let { parent ->
                    if (!parent.exists()) {
                        parent.mkdirs()
                    }
                }
                put(MediaStore.Audio.Media.DATA, destPath)
                put(MediaStore.Audio.Media.DURATION, duration)
            }
        }
        applicationContext.contentResolver.insert(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            values
        ) ?: throw Exception("插入铃声到媒体库失败")
    }

    /**
     * Returns the content Uri of the first MediaStore row with this file name in the category
     * folder. It returns null when nothing matches or no cursor comes back.
     */
    suspend fun queryRingtoneUri(
        categoryId: Int,
        fileName: String
    ): Uri? = withContext(Dispatchers.IO) {
        val existingRingtoneRelativePath =
            "${Environment.DIRECTORY_RINGTONES}/Music Cutter/${categoryId}/"
        val existingRingtonePath =
            "${Environment.getExternalStorageDirectory().absolutePath}/${existingRingtoneRelativePath}/${fileName}"
        val projection = arrayOf(
            MediaStore.Audio.Media._ID
        )
        // The match key mirrors createMediaStoreRingtone: the relative folder on Q and later, and
        // the absolute file path before Q.
        val selection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            "${MediaStore.Audio.Media.DISPLAY_NAME} = ? AND ${MediaStore.Audio.Media.RELATIVE_PATH} = ?"
        } else {
            "${MediaStore.Audio.Media.DISPLAY_NAME} = ? AND ${MediaStore.Audio.Media.DATA} = ?"
        }
        val selectionArgs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(fileName, existingRingtoneRelativePath)
        } else {
            arrayOf(fileName, existingRingtonePath)
        }
        val cursor = applicationContext.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null
        )

        // use closes the cursor on every path, and its Uri-or-null result becomes the method's
        // result.
        cursor?.use {
            if (it.moveToFirst()) {
                val id = it.getLong(it.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
                ContentUris.withAppendedId(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    id
                )
            } else {
                null
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Only the output stream is closed here, so
     * the caller keeps ownership of inputStream. If openOutputStream returns null, nothing is
     * written and no error is raised.
     */
    suspend fun copyStreamToUri(uri: Uri, inputStream: InputStream) = withContext(Dispatchers.IO) {
        applicationContext.contentResolver.openOutputStream(uri)?.use { outStream ->
            val buffer = ByteArray(1024)
            var len = inputStream.read(buffer)
            while (len >= 0) {
                outStream.write(buffer, 0, len)
                len = inputStream.read(buffer)
            }
            outStream.flush()
        }
    }

    suspend fun deleteRingtoneEntry(entry: RingtoneEntry) = withContext(Dispatchers.IO) {
        dao.delete(entry)
    }

    /**
     * Fetches url with a blocking OkHttp call on IO, overwrites dest with the body and returns
     * dest.
     */
    suspend fun downloadRingtone(url: String, dest: File): File = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url(url)
            .build()

        val response = httpClient.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            throw Exception("下载铃声失败: HTTP ${response.code}")
        }

        // If the response has no body, nothing is written and dest is still returned.
        response.body?.run {
            this.byteStream()
                .use { inputStream ->
                    FileOutputStream(dest).use { outStream ->
                        val buffer = ByteArray(1024)
                        var len = inputStream.read(buffer)
                        // Stop copying once the coroutine has been cancelled
                        while (len >= 0) {
                            if (isActive) {
                                outStream.write(buffer, 0, len)
                                len = inputStream.read(buffer)
                            } else {
                                break
                            }
                        }
                        outStream.flush()
                    }
                }
        }

        dest
    }

    /**
     * Parses the asset online_ringtones.json as a list of OnlineRingtonesResponse using Moshi's
     * reified adapter, which requires the ExperimentalStdlibApi opt-in. The nested use blocks
     * close the buffer, the source and the asset stream, and a top-level JSON null makes the !!
     * throw.
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun loadBundledRingtones(): List<OnlineRingtonesResponse> = withContext(Dispatchers.IO) {
        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<List<OnlineRingtonesResponse>> =
            moshi.adapter<List<OnlineRingtonesResponse>>()

        applicationContext.assets.open("online_ringtones.json").use { inputStream ->
            inputStream.source()
                .use { source ->
                    source.buffer()
                        .use { buffer ->
                            adapter.fromJson(buffer)!!
                        }
                }
        }
    }
}
