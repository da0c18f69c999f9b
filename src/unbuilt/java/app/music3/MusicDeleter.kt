/*
 * Deletes audio tracks identified by MediaStore ids and reports the outcome through
 * DeleteMusicListener on the main thread. deleteMusic moves to the IO dispatcher and picks a path
 * by OS version: a system confirmation request on R and later, or direct row and file deletion
 * before that. Both paths record each removed id in MusicSettings through notifyMediaStoreRemoved.
 * On the request path, results are reported only when confirmListener.onConfirm is called, and
 * this object never calls it itself.
 */
package app.music3

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.fragment.app.Fragment

import app.music4.MusicQuery

import app.music5.MusicSettings

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MusicDeleter {
    /**
     * Holds the listener created by the latest deleteWithSystemRequest call; each call replaces
     * the previous one.
     */
    var confirmListener: ConfirmListener ?= null

    /**
     * Returns without recording anything if context is neither an Activity nor a Fragment, or if
     * the Fragment has no context.
     */
    private fun notifyMediaStoreRemoved(context: Any, id: Long) {
        val ctx: Context = when (context) {
            is Activity -> context.applicationContext
            is Fragment -> context.context
            else -> null
        } ?: return

        // Recent-item removal runs only on Q and later, while the removed-id update runs on every
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MusicSettings.removeRecentItem(ctx, id)
        }
        MusicSettings.updateRemovedIds(ctx, mutableListOf<Long>().apply {
            add(id)
        }.toMutableList())
    }

    private fun deleteDirectly(context: Any, ids: List<Number>, deleteMusicListener: DeleteMusicListener) {
        var isSuccess = false
        val ctx = when (context) {
            is Activity -> context.applicationContext
            is Fragment -> context.requireContext()
            else -> null
        }
        if (ctx != null) {
            // An empty lookup result skips the loop and leaves isSuccess false, so onFailure is
            // reported.
            val infos = MusicQuery.findPaths(ctx, ids.toMutableList())
            if (infos.isNotEmpty()) {
                try {
                    for (x in infos.indices) {
                        val uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, infos[x].first.toLong()
                        )
                        // Only rows the resolver actually removed lead to file deletion and
                        // callbacks; with three found tracks where the second delete returns 0,
                        // onItemDeleted fires with (0, 3, id) and (2, 3, id).
                        if (ctx.contentResolver.delete(uri, null, null) > 0) {///使用uri操作MediaStore
                            val file = File(infos[x].second)
                            if (file.exists()) {
                                file.delete()
                            }
                            notifyMediaStoreRemoved(context, ids[x].toLong())
                            GlobalScope.launch(Dispatchers.Main) {
                                deleteMusicListener.onItemDeleted(x, infos.size, infos[x].first.toLong()) }
                        }
                    }
                    // Reached whenever no exception was thrown, even if some rows were not
                    // deleted.
                    isSuccess = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // A context that is neither an Activity nor a Fragment skips this block, so no
            // callback is sent.
            GlobalScope.launch(Dispatchers.Main) {
                if (isSuccess) {
                    deleteMusicListener.onSuccess(ids)
                } else {
                    deleteMusicListener.onFailure()
                }
            }
        }
    }

    private fun deleteWithSystemRequest(context: Any, list: List<Number>, deleteMusicListener: DeleteMusicListener) {///给定uri音频集合，系统会弹出删除确认框
        val uriList: MutableList<Uri> = ArrayList()
        try {
            // A failure while building URIs is logged, and the request continues with the URIs
            // already added.
            try {
                for (id in list) {
                    val uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id.toLong()
                    )
                    uriList.add(uri)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            confirmListener = object : ConfirmListener {
                override fun onConfirm() {
                    GlobalScope.launch(Dispatchers.Main) {
                        // Every id in the list is reported as deleted, in order, because the
                        // system request performs the removal itself.
                        for (x in list.indices) {
                            notifyMediaStoreRemoved(context, list[x].toLong())
                            deleteMusicListener.onItemDeleted(x, list.size, list[x].toLong())
                        }
                        deleteMusicListener.onSuccess(list)
                    }
                }
            }
            // A context of any other type launches no request and fires no callback.
            when (context) {
                is Activity -> {
                    val pendingIntent = MediaStore.createDeleteRequest(context.contentResolver, uriList)
                    context.startIntentSenderForResult(pendingIntent.intentSender, 1026, null, 0, 0, 0)
                }
                is Fragment -> {
                    context.context?.let {
                        val pendingIntent = MediaStore.createDeleteRequest(it.contentResolver, uriList)
                        context.startIntentSenderForResult(
                            pendingIntent.intentSender, 1026, null, 0, 0, 0, null)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception while creating or launching the request is reported as onFailure on
            // the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                deleteMusicListener.onFailure()
            }
        }
    }

    fun deleteMusic(any: Any, ids: List<Number>, deleteMusicListener: DeleteMusicListener) {
        GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                // createDeleteRequest needs Android R, so older versions delete rows and files
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    deleteWithSystemRequest(any, ids, deleteMusicListener)
                } else {
                    deleteDirectly(any, ids, deleteMusicListener)
                }
            }
        }
    }

    /**
     * onItemDeleted receives the item's position, the total count and its id.
     */
    interface DeleteMusicListener {

        fun onItemDeleted(p: Int, size: Int, id: Long)

        fun onSuccess(list: List<Number>)

        fun onFailure()
    }

    fun interface ConfirmListener {
        fun onConfirm()
    }
}
