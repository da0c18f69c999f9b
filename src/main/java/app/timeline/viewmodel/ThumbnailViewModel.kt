/*
 * This view model runs two kinds of background work for a timeline thumbnail screen: exporting one
 * thumbnail image for the current media item, and processing the clip list of a ListViewModel.
 * showThumbnail builds a cache path and hands it to the view. The export runs on
 * Dispatchers.Default, and the view's completion callback runs on Main only when the export
 * returned a file. startLoading runs processClips through a ListenerDispatcher, which forwards
 * each progress event to every registered Listener and reports the shared cancelled flag through
 * isStopRequested. onCleared drops the listeners, cancels both jobs and clears the media cache.
 */
package app.timeline.viewmodel

import android.app.Application
import android.app.Dialog
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.media3.MediaItem
import com.fenvaro.timeline.rangeview.RangeSingleThumbView
import config.ThumbConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.cache.MediaCacheConfig
import media.transition.MediaTransitionHelper
import media.transition.MediaTransitionHelper.ProgressCallback

class ThumbnailViewModel(application: Application) : AndroidViewModel(application) {

    lateinit var config: ThumbConfig

    val currentItem = MutableLiveData<MediaItem?>()

    val loadingState = MutableLiveData(false)
    private var reloadJob: Job? = null
    private var loadJob: Job? = null
    var dialog: Dialog? = null
    /**
     * Set by cancelAll and reset by startLoading; isStopRequested returns it, and it is checked
     * before onLoadCompleted is sent.
     */
    private var cancelled = false

    private val listeners = mutableListOf<Listener>()

    /**
     * True from the start of startLoading until completion is reported on Main, or until cancelAll
     * clears loadJob.
     */
    val isLoading: Boolean
        get() = loadJob != null


    fun showThumbnail(
        view: RangeSingleThumbView,
        color: String,
        isLock: () -> Unit
    ) {
        // Any earlier export is cancelled first, so at most one reloadJob exists and loadingState
        // starts out false.
        cancelReload()
        val currentItem = currentItem.value ?: return
        // Thumbnail file name is derived from the item's path, duration and timestamp
        val path = MediaCacheConfig.instance.getThumbCacheDir(
            getApplication()
        ) + File.separator +
            (currentItem.fullPath + currentItem.duration + currentItem.timestamp).hashCode() +
            ".png"

        view.R(path) {
            loadingState.value = true
            reloadJob = viewModelScope.launch(Dispatchers.Default) {
                val file = MediaTransitionHelper.exportMedia(
                    getApplication(),
                    currentItem.fullPath,
                    path,
                    color = color
                ) {
                    // isLock is posted to Main rather than called on the export callback's thread.
                    viewModelScope.launch(Dispatchers.Main) {
                        isLock()
                    }
                }

                // Marca o fim do carregamento e notifica a view
                withContext(Dispatchers.Main) {
                    loadingState.value = false
                    reloadJob = null

                    // A null file still clears loadingState but skips the view's completion
                    // callback.
                    if (file != null) {
                        it()
                    }
                }
            }
        }
    }


    fun addListener(lis: Listener): Boolean {
        return listeners.add(lis)
    }

    fun removeListener(lis: Listener): Boolean {
        return listeners.remove(lis)
    }

    override fun onCleared() {
        listeners.clear()
        cancelReload()
        cancelAll()
        // GlobalScope is used because viewModelScope is cancelled once onCleared runs, so the
        // cache cleanup must not depend on it.
        GlobalScope.launch(Dispatchers.Default) {
            MediaCacheConfig.instance.clearMediaCache(
                getApplication()
            )
        }
    }

    fun cancelAll() {
        // Set before the job is cancelled so isStopRequested reports stop and the completion block
        // skips onLoadCompleted.
        cancelled = true
        loadJob?.cancel()
        loadJob = null
        dialog?.dismiss()
        dialog = null
    }

    fun cancelReload() {
        loadingState.value = false
        reloadJob?.cancel()
        reloadJob = null
    }

    fun startLoading(index: Int, baseViewModel: ListViewModel) {
        // This class sets isPending but never clears it, so a second call with the same
        // ListViewModel starts nothing.
        if (!baseViewModel.isPending) {
            baseViewModel.isPending = true
            cancelled = false
            loadJob = viewModelScope.launch(Dispatchers.Default) {
                val list = mutableListOf<MediaItem>()
                loadMedia(baseViewModel, list, 1)
                // Completion is reported at least 500 ms after processClips returns.
                delay(500)
                withContext(Dispatchers.Main) {
                    if (!cancelled) {
                        loadJob = null
                        listeners.forEach {
                            it.onLoadCompleted()
                        }
                    }
                }
            }
        }
    }

    private suspend fun loadMedia(
        item: ListViewModel,
        list: MutableList<MediaItem>,
        index: Int
    ) {
        MediaTransitionHelper.processClips(
            getApplication(),
            viewModelScope,
            item.listValue,
            item.selectedName,
            MediaCacheConfig.instance.getMusicFolder(),
            processFunction = index,
            object : ListenerDispatcher() {
                override fun onItemSaved(
                    index: Int,
                    originItem: MediaItem,
                    savedItem: MediaItem
                ) {
                    super.onItemSaved(index, originItem, savedItem)
                    // The same growing list is posted after each saved item, so observers see
                    // every item saved so far. For example, after the third save the posted list
                    // holds three items.
                    list.add(savedItem)
                    item.tertiaryLiveData.postValue(list)
                }
            }
        )
    }

    /**
     * Inner class, so it reads the outer listeners and cancelled. Subclasses that override a
     * method must call super to keep forwarding the event to listeners.
     */
    abstract inner class ListenerDispatcher : ProgressCallback {

        override fun isStopRequested(): Boolean = this@ThumbnailViewModel.cancelled

        override fun onItemStarted(index: Int, mediaItem: MediaItem) {
            listeners.forEach {
                it.onItemStarted(index, mediaItem)
            }
        }

        override fun onItemReady(index: Int, mediaItem: MediaItem) {
            listeners.forEach {
                it.onItemReady(index, mediaItem)
            }
        }

        override fun onItemProgress(index: Int, mediaItem: MediaItem, progress: Float) {
            listeners.forEach {
                it.onItemProgress(index, mediaItem, progress)
            }
        }

        override fun onItemFailed(index: Int, mediaItem: MediaItem) {
            listeners.forEach {
                it.onItemFailed(index, mediaItem)
            }
        }

        override fun onItemSaved(index: Int, originItem: MediaItem, savedItem: MediaItem) {
            listeners.forEach {
                it.onItemSaved(index, originItem, savedItem)
            }
        }

    }

    /**
     * onLoadCompleted is called once for each startLoading run that finishes without cancelAll.
     */
    interface Listener : ProgressCallback {
        fun onLoadCompleted()
    }

}
