/*
 * Serves a bundled online ringtone list, held in a companion field shared by all instances, and
 * merges it with favorite entries stored by RingtoneRepository2. observeByCategory and
 * countByCategory both load the list on first use; after that it is reused and not reloaded.
 * observeByCategory filters the list again each time the favorite entries change and stamps each
 * ringtone with its favorite time. installRingtone returns an existing MediaStore Uri when there
 * is one; otherwise it downloads through prepareCacheFile, copies the file into a new MediaStore
 * record and waits for a media scan.
 */
package app.ringtone2

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import com.fenvaro.cutter1.model.OnlineRingtonesResponse
import java.io.File
import java.io.FileInputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import v4.RingtoneEntry as CacheEntry
import viewmodel.Item

class RingtoneRepository(private val context: Context) {
    private val cacheDao: RingtoneRepository2 = RingtoneRepository2(context)

    fun observeByCategory(category: Item): Flow<List<OnlineRingtonesResponse>> {

        // Every emission rebuilds the whole list; associateBy keeps the last entry when two
        // entries share a ringtoneId.
        return cacheDao.observeRingtones().map { entries ->
            val entryMap: Map<Long, CacheEntry> = entries!!.associateBy { it.ringtoneId }
            if (cachedResponses == null) {
                cachedResponses = cacheDao.loadBundledRingtones()
            }


            // FAVORITE filters by whether a ringtone has a stored entry, ignoring category; every
            // other item matches on category id.
            val filter: (OnlineRingtonesResponse) -> Boolean = if (category == Item.FAVORITE) {
                FavoriteFilter(entries = entryMap)
            } else {
                CategoryFilter(category = category)
            }

            // Ringtones without an entry get a null favoriteTime, so non-favorites in a category
            // view carry null.
            cachedResponses!!.filter( filter).map { ringtone ->
                val favoriteEntry = entryMap[ringtone.id]
                ringtone.copy(
                    favoriteTime = favoriteEntry?.let { it.favoriteTime }
                )
            }
        }
    }

    suspend fun countByCategory(): Map<Item, Int>? {
        if (cachedResponses == null) {
            cachedResponses = cacheDao.loadBundledRingtones()
        }

        // LinkedHashMap keeps categories in first-seen order: category ids [3, 1, 3] give {3: 2,
        // 1: 1}.
        val grouped = LinkedHashMap<Int, MutableList<OnlineRingtonesResponse>>()
        cachedResponses!!.forEach { cached ->
            val group = grouped.getOrPut(cached.categoryId) { mutableListOf() }
            group.add(cached)
        }

        val result: MutableMap<Item, Int> = grouped.entries.map { entry ->
            entry.key.let { id ->
                val item = Item.fromCategoryId(id)
                item to entry.value.size
            }
        }.toMap(LinkedHashMap())

        // The FAVORITE count comes from the stored entries and overwrites any count grouped under
        // that item.
        result[Item.FAVORITE] = cacheDao.loadAllRingtones()

        // Returns a read-only copy and is never null despite the nullable return type.
        return result.toMap()

    }

    suspend fun insertFavorite(entry: CacheEntry) {
        return withContext(Dispatchers.IO) {
            cacheDao.insertRingtoneEntry(entry)
        }
    }

    suspend fun removeFavorite(entry: CacheEntry) {
        return withContext(Dispatchers.IO) {
            cacheDao.deleteRingtoneEntry(entry)
        }
    }

    suspend fun prepareCacheFile(ringtoneId: Int, fileName: String, downloadUrl: String): File {

        return withContext(Dispatchers.IO) {

            // Mode 0 is MODE_PRIVATE.
            val prefs = context.getSharedPreferences("online_ringtones_cache", 0)
            val str: String? = prefs.getString("online_ringtone_cache_file_path", null)
            // If this path is the current target, the partial file is deleted here and downloaded
            // again below. Failures are only printed.
            str?.let {

                try {
                    val cacheFile = File(it)
                    if (cacheFile.exists()) {
                        cacheFile.delete()
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            // Files live in a per-ringtone folder: id 42 and name a.mp3 give cacheDir/42/a.mp3. A
            // non-empty, readable file is reused without downloading.
            val cacheDir = context.cacheDir.resolve(ringtoneId.toString())
            val file = File(cacheDir, fileName)
            if (file.exists() && file.length() > 0L && file.canRead()) {
                return@withContext file
            }
            file.parentFile?.mkdirs()
            file.createNewFile()
            // Remember the file while it downloads so an interrupted download is deleted on the next call
            val editor = prefs.edit()
            editor.putString("online_ringtone_cache_file_path", file.absolutePath)
            // commit writes synchronously, so the path is stored before the download starts.
            editor.commit()
            cacheDao.downloadRingtone(downloadUrl, file)
            // This is reached only when downloadRingtone returns normally; if it throws, the path
            // stays recorded.
            val removeEditor = prefs.edit()
            removeEditor.remove("online_ringtone_cache_file_path")
            removeEditor.commit()
            file
        }
    }

    suspend fun installRingtone(id: Int, name: String, downloadUrl: String, duration: Int): Uri {
        return withContext(Dispatchers.IO) {
            // Duration is in seconds and is turned into milliseconds for the record, e.g. 30
            // becomes 30000.
            cacheDao.queryRingtoneUri(id, name) ?: run {
                // Dosyayı indir veya önbelleğe al
                val cacheFile = prepareCacheFile(id, name, downloadUrl)
                // MediaStore'a yaz
                val uri = cacheDao.createMediaStoreRingtone(id, name, duration * 1000L)
                // If the copy fails, the new MediaStore row is deleted before the error is
                // rethrown, so no empty record is left. The cache file is kept.
                try {
                    cacheDao.copyStreamToUri(uri, FileInputStream(cacheFile))
                } catch (e: Throwable) {
                    // Hata olursa kaydı sil
                    context.contentResolver.delete(uri, null, null)
                    throw e
                }
                // Medya tarayıcıyı bilgilendir
                suspendCoroutine<Uri?> { cont ->
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(cacheFile.absolutePath),
                        null,
                        object : MediaScannerConnection.OnScanCompletedListener {
                            // The Uri from the scan is discarded; the caller receives the
                            // MediaStore Uri created above.
                            override fun onScanCompleted(path: String?, uri: Uri?) {
                                cont.resume(uri)
                            }
                        }
                    )

                }
                uri
            }
        }
    }

    private class CategoryFilter( val category: Item) : (OnlineRingtonesResponse) -> Boolean {
        fun matchesCategory(ringtone: OnlineRingtonesResponse): Boolean {
            return ringtone.categoryId == category.categoryId
        }

        override fun invoke(p1: OnlineRingtonesResponse): Boolean {
            return matchesCategory(p1)
        }

    }

    private class FavoriteFilter(
        val entries: kotlin.collections.Map<Long, CacheEntry>,
    ) : (OnlineRingtonesResponse) -> Boolean {
        fun isFavorite(ringtone: OnlineRingtonesResponse): Boolean =
            entries.containsKey(ringtone.id)

        override fun  invoke (p1: com.fenvaro.cutter1.model.OnlineRingtonesResponse): Boolean {
            return isFavorite(p1)
        }

    }


    companion object {
        /**
         * Stays null until the first load.
         */
        var cachedResponses:kotlin.collections.List<com.fenvaro.cutter1.model.OnlineRingtonesResponse>? = null

    }
}
