/*
 * Runs audio jobs (cutting, format conversion, extraction from video) and waveform image export
 * through one shared mutex, so only one runs at a time, and turns callback-based CommandTools work
 * into suspending calls. processClips walks a list and picks a job for each item. Each job waits
 * on transcodeMutex, chooses the output folder, then hands a command-building lambda to
 * transitionAudio. transitionAudio writes to a timestamped cache file and mirrors progress and
 * outcome onto the MediaItem on the main dispatcher. On success it copies the file into MediaStore
 * through MediaSaveHelper before reporting through ProgressCallback, while exportMedia uses
 * awaitListenerResult and returns only a path or null.
 */
package media.transition

import android.content.Context
import app.audio2.CommandTools
import app.audio2.ProcessListener
import app.media.AppLog
import app.media.MediaSaveHelper
import app.media3.MediaItem
import app.media3.MediaTaskState
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import media.cache.MediaCacheConfig
import util.PathUtils

/**
 * A singleton, so transcodeMutex and its serialisation are shared by every caller in the process.
 */
object MediaTransitionHelper {
    private const val TAG = "MediaTransitionHelper"

    /**
     * Held by cutAudioInternal, convertAudioInternal, extractAudioInternal and exportMedia for the
     * whole job, so a waveform export queues behind an audio job and the other way round.
     */
    private val transcodeMutex = Mutex()

    /**
     * 裁剪音频.
     *
     * 负责协调裁剪任务：通过互斥锁确保非并发执行（一次只剪一段），处理等待逻辑，并最终调用底层转码服务。
     *
     * @param index 当前媒体项在整个列表中的下标，用于进度回调时定位 UI。
     */
    suspend fun cutAudioInternal(
        context: Context,
        scope: CoroutineScope,
        index: Int,
        mediaItem: MediaItem,
        newExt: String,
        newDirName: String,
        callback: ProgressCallback?
    ) {
        // Records whether another job already held the lock on entry, so the UI can be told the
        // item is queued and a short pause can be added once it gets the lock.
        var isWaiting = false
        if (transcodeMutex.isLocked) {
            // Posted to Main without waiting, so the item is marked as started in the UI while
            // this coroutine suspends on the lock.
            scope.launch(Dispatchers.Main) {
                callback?.onItemStarted(index, mediaItem)
            }
            isWaiting = true
        }
        transcodeMutex.withLock {
            if (isWaiting) {
                // The 300 ms pause runs only for jobs that had to queue, giving a gap after the
                // previous job finished.
                delay(300L)
            }
            // cacheDirName is the MediaStore folder name passed on as transitionAudio's
            // newDirName, not the temporary cache path; with the cache config enabled, output
            // lands in an "AudioCutter" subfolder of newDirName.
            val cacheDirName = if (MediaCacheConfig.instance.isEnabled) {
                PathUtils.subDir(newDirName, "AudioCutter")
            } else {
                newDirName
            }
            // transitionAudio suspends until the job ends, so the mutex stays held until the file
            // is saved or the job fails or is cancelled.
            transitionAudio(context, scope, index, mediaItem, newExt, cacheDirName, callback, transition = { mi, path, listener ->
                AppLog.info(TAG, "baseAudioClip start")
                clipMedia(mi,path,listener)
            })
        }
    }

    /**
     * 音频转格式.
     *
     * @param context 上下文对象，用于访问资源。
     *
     */
    suspend fun convertAudioInternal(
        context: Context,
        scope: CoroutineScope,
        index: Int,
        mediaItem: MediaItem,
        newExt: String,
        newDirName: String,
        callback: ProgressCallback?
    ) {
        var isWaiting = false
        if (transcodeMutex.isLocked) {
            scope.launch(Dispatchers.Main) {
                callback?.onItemStarted(index, mediaItem)
            }
            isWaiting = true
        }
        // Same queueing pattern as cutAudioInternal; only the subfolder name and the command
        // differ.
        transcodeMutex.withLock {
            if (isWaiting) {
                delay(300L)
            }
            val cacheDirName = if (MediaCacheConfig.instance.isEnabled) {
                PathUtils.subDir(newDirName, "ConvertAudio")
            } else {
                newDirName
            }

            // Converts the whole file with no clip range, and tags the output with the item's
            // display name and the brand and key values from MediaCacheConfig.
            transitionAudio(context, scope, index, mediaItem, newExt, cacheDirName, callback, transition = { mi, path, listener ->
                AppLog.info(TAG, "audioFormatTransfer start")
                CommandTools.convertAudio(
                    audioInputPath = mi.fullPath,
                    audioOutputPath = path,
                    callback = listener,
                    onBuild = { command ->
                        CommandTools.addMetadata(
                            command,
                            mediaItem.displayName,
                            MediaCacheConfig.instance.brandName,
                            MediaCacheConfig.instance.apiKey,
                        )
                    }
                )
            })
        }
    }

    /**
     * 从视频提取音频.
     *
     *  @param context 上下文对象，用于访问资源。
     *
     */
    suspend fun extractAudioInternal(
        context: Context,
        scope: CoroutineScope,
        index: Int,
        mediaItem: MediaItem,
        newExt: String,
        newDirName: String,
        callback: ProgressCallback?
    ) {
        var isWaiting = false
        if (transcodeMutex.isLocked) {
            scope.launch(Dispatchers.Main) {
                callback?.onItemStarted(index, mediaItem)
            }
            isWaiting = true
        }
        transcodeMutex.withLock {
            if (isWaiting) {
                delay(300L)
            }

            // With the cache config enabled, output goes to a "VideoToAudio" subfolder.
            val cacheDirName = if (MediaCacheConfig.instance.isEnabled) {
                PathUtils.subDir(newDirName, "VideoToAudio")
            } else {
                newDirName
            }

            // Extracts only the clipStart to effectiveClipEnd range of the video and applies the
            // item's scale as volume.
            transitionAudio(context, scope, index, mediaItem, newExt, cacheDirName, callback, transition = { mi, path, listener ->
                AppLog.info(TAG, "videoToAudio start")
                CommandTools.extractAudioFromVideo(
                    videoPath = mi.fullPath,
                    audioOutputPath = path,
                    fromTimeMs = mi.clipStart,
                    toTimeMs = mi.effectiveClipEnd,
                    volume = mi.scale,
                    callback = listener,
                    onBuild = { command ->
                        CommandTools.addMetadata(
                            command,
                            mediaItem.displayName,
                            MediaCacheConfig.instance.brandName,
                            MediaCacheConfig.instance.apiKey
                        )
                    }
                )
            })
        }
    }

    /**
     * 基础裁剪.
     *
     * @param mi media item
     * @param cachePath 输出路径
     * @param listener 回调
     */
    fun clipMedia(mi: MediaItem, cachePath: String, listener: ProcessListener) {
        // Builds the cut command from the item's clip range, scale and fade values, adds metadata,
        // and returns at once; the result arrives later through listener.
        CommandTools.cutAudio(
            audioInputPath = mi.fullPath,
            audioOutputPath = cachePath,
            callback = listener,
            fromTimeMs = mi.clipStart,
            toTimeMs = mi.effectiveClipEnd,
            volume = mi.scale,
            fadeIn = mi.fadeInAlpha,
            fadeOut = mi.fadeOutAlpha,
            onBuild = { command ->
                CommandTools.addMetadata(
                    command,
                    mi.displayName,
                    MediaCacheConfig.instance.brandName,
                    MediaCacheConfig.instance.apiKey
                )
            }
        )
    }

    /**
     * 导出多媒体.
     *
     * 使用互斥锁确保该方法不会和裁剪任务并发执行。
     *
     */
    suspend fun exportMedia(
        context: Context,
        inputPath: String,
        outputPath: String = MediaCacheConfig.instance.getThumbCacheDir(context) + File.separator + "${inputPath.hashCode()}.png",
        scale: String = "0",
        width: Int = 1200,
        height: Int = 480,
        color: String = "#FFFFFF",
        resumeValue: Int = 500,
        onExecutor: () -> Unit
    ): String? {
        // Here the queued signal is the caller's onExecutor lambda instead of a ProgressCallback,
        // and it is called synchronously before suspending on the lock.
        var isWaiting = false
        if (transcodeMutex.isLocked) {
            onExecutor()
            isWaiting = true
        }
        return transcodeMutex.withLock {
            if (isWaiting) {
                delay(300L)
            }
            // The default outputPath is named from inputPath.hashCode(), so repeat exports of the
            // same input write the same png file; resumeValue is passed through as the sample
            // rate.
            val success = awaitListenerResult { listener ->
                CommandTools.generateWaveform(
                    audioInputPath = inputPath,
                    picOutputPath = outputPath,
                    callback = listener,
                    gain = scale,
                    width = width,
                    height = height,
                    color = color,
                    sampleRate = resumeValue
                )
            }
            return@withLock if (success) outputPath else null
        }
    }

    /**
     * 等待监听器返回结果.
     *
     * 将异步的回调转换为挂起函数。
     * (onSuccess -> true, onFailure/onCancel -> false).
     */
    private suspend fun awaitListenerResult(
        executor: (ProcessListener) -> Unit
    ): Boolean = suspendCancellableCoroutine { cont ->
        val listener = object : ProcessListener {
            // Each resume is guarded by isActive, so only the first terminal callback decides the
            // result and later ones are ignored.
            override fun onCancel() {
                AppLog.debug(TAG, "simpleGetTranscodeFile onCancel")
                // 恢复挂起的协程，返回 false 表示失败/取消
                if (cont.isActive) cont.resume(false)
            }

            override fun onFailure() {
                AppLog.debug(TAG, "simpleGetTranscodeFile onFailure")
                if (cont.isActive) cont.resume(false)
            }

            override fun onSuccess() {
                AppLog.debug(TAG, "simpleGetTranscodeFile onSuccess")
                // When the coroutine was cancelled before success arrived, the result is dropped;
                // the cancellation handler has already asked CommandTools to stop.
                if (cont.isCancelled) {
                    AppLog.debug(TAG, "block.isCancelled ")
                    return
                }
                if (cont.isActive) cont.resume(true)
            }

            override fun onProgress(progress: Float) {
                AppLog.debug(TAG, "simpleGetTranscodeFile $progress")
            }
        }

        // 如果协程被取消，同时取消底层的任务
        cont.invokeOnCancellation {
            // Cancelling the waiting coroutine cancels the native job tied to this listener.
            CommandTools.cancelExecutionAsync(listener)
        }

        // The executor only starts the job; the coroutine stays suspended until a listener
        // callback resumes it.
        executor.invoke(listener)
    }

    /**
     * 依次处理列表中待处理的媒体项，请求停止时结束处理。
     */
    suspend fun processClips(
        context: Context,
        scope: CoroutineScope,
        clips: List<MediaItem>,
        newExt: String,
        newDirName: String,
        processFunction: Int,
        callback: ProgressCallback?
    ) {
        // Items are handled one after another because each job call suspends until its job
        // finishes; the stop check comes before each item, so a job already running is not
        // interrupted here.
        clips.forEachIndexed { index, mediaItem ->
            if (callback?.isStopRequested() == true) return
            // Items with quality -1 or that are not in INIT state, for example already finished or
            // failed, are skipped.
            if (mediaItem.quality != -1 && mediaItem.state == MediaTaskState.INIT) {
                when (processFunction) {
                    // processFunction 1 cuts every eligible item whatever its quality; any other
                    // value picks the job from the quality: 0 extracts from video, 1 converts, and
                    // other values leave the item untouched.
                    1 -> {
                        cutAudioInternal(
                            context,
                            scope,
                            index,
                            mediaItem,
                            newExt,
                            newDirName,
                            callback
                        )
                    }

                    else -> {
                        when (mediaItem.quality) {
                            0 -> {
                                extractAudioInternal(
                                    context,
                                    scope,
                                    index,
                                    mediaItem,
                                    newExt,
                                    newDirName,
                                    callback
                                )
                            }

                            1 -> {
                                convertAudioInternal(
                                    context,
                                    scope,
                                    index,
                                    mediaItem,
                                    newExt,
                                    newDirName,
                                    callback
                                )
                            }

                            else -> {
                                // not support
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 通过协程挂起等待音频转换完成
     */
    suspend fun transitionAudio(
        context: Context,
        scope: CoroutineScope,
        index: Int,
        mediaItem: MediaItem,
        newExt: String,
        newDirName: String,
        callback: ProgressCallback?,
        baseVolume: Float = 0f,
        transition: (MediaItem, String, ProcessListener) -> Unit
    ): Boolean {
        // The returned Boolean comes from whichever path resumes block first: a failure or cancel
        // callback, or the end of the save step.
        return suspendCancellableCoroutine { block ->
            AppLog.notice(TAG, "transitionAudio: ${mediaItem.filePath}")

            // The temporary output file is named from the current time in milliseconds plus
            // newExt, inside the media cache dir.
            val cachePath =
                MediaCacheConfig.instance.getMediaCacheDir(context) + File.separator + System.currentTimeMillis() + "." + newExt

            // Copies the finished cache file into MediaStore on the IO dispatcher and passes done
            // either the new MediaItem or null when no Uri came back.
            fun save(done: (MediaItem?) -> Unit) {
                scope.launch(Dispatchers.IO) {
                    val dirPath = MediaCacheConfig.instance.getExternalStorageRoot()
                    val now = System.currentTimeMillis()
                    MediaSaveHelper.saveToMediaStore(
                        context.contentResolver,
                        cachePath,
                        dirPath,
                        newDirName,
                        mediaItem.displayName,
                        now,
                        newExt,
                        {
                            // Fills in the duration from the item's clip length only when
                            // MediaSaveHelper did not already provide one.
                            if (!it.containsKey("duration")) {
                                it.put("duration", mediaItem.clipDuration)
                            }
                        },
                    ) { newTitle, fileUri, mimeType, size, duration, _ ->
                        if (fileUri == null) {
                            done(null)
                        } else {
                            // The reported path is built from the storage root, the folder name
                            // and the title MediaSaveHelper chose, which may differ from
                            // displayName.
                            val newFilePath =
                                "$dirPath/$newDirName/$newTitle.${newExt}"
                            AppLog.debug(TAG, "save media success $newFilePath")
                            done(
                                MediaItem(
                                    newFilePath,
                                    mimeType,
                                    fileUri,
                                    size,
                                    now,
                                    duration,
                                    1
                                )
                            )
                        }
                    }
                }
            }

            val listener = object : ProcessListener {
                override fun onCancel() {
                    AppLog.info(TAG, "onCancel: ${mediaItem.displayName}")

                    // State changes and callbacks run on Main, so the UI sees them in order with
                    // the other updates posted by this listener.
                    scope.launch(Dispatchers.Main) {
                        mediaItem.state = MediaTaskState.CANCELED
                        // Progress, kept in volume, is reset to baseVolume on every failure path,
                        // undoing partial progress shown by onProgress.
                        mediaItem.volume = baseVolume
                        mediaItem.listenerWrapper = null
                        callback?.onItemFailed(index, mediaItem)

                        if (block.isActive)
                            block.resume(false)
                    }
                }

                override fun onFailure() {
                    AppLog.info(TAG, "onFailure: ${mediaItem.displayName}")
                    scope.launch(Dispatchers.Main) {
                        mediaItem.state = MediaTaskState.FAILED
                        mediaItem.volume = baseVolume
                        mediaItem.listenerWrapper = null
                        callback?.onItemFailed(index, mediaItem)
                        if (block.isActive)
                            block.resume(false)
                    }
                }

                override fun onSuccess() {
                    AppLog.notice(TAG, "onSuccess: ${mediaItem.displayName}")
                    scope.launch(Dispatchers.Main) {
                        // If the coroutine was cancelled while the job finished, the item is
                        // marked CANCELED and not saved; nothing is reported to callback on this
                        // path.
                        if (block.isCancelled) {
                            AppLog.debug(TAG, "block.isCancelled ")
                            mediaItem.state = MediaTaskState.CANCELED
                            mediaItem.volume = baseVolume
                            mediaItem.listenerWrapper = null
                            return@launch
                        }
                        // SAVING covers the time between the job finishing and MediaStore
                        // confirming the copy.
                        mediaItem.state = MediaTaskState.SAVING
                        save { state ->
                            scope.launch(Dispatchers.Main) {
                                if (state == null) {
                                    AppLog.debug(
                                        TAG,
                                        "saving failed ${mediaItem.displayName} "
                                    )
                                    mediaItem.state = MediaTaskState.FAILED
                                    mediaItem.volume = baseVolume
                                    mediaItem.listenerWrapper = null

                                    callback?.onItemFailed(index, mediaItem)
                                } else {
                                    AppLog.debug(
                                        TAG,
                                        "saving success ${state.uri} "
                                    )
                                    mediaItem.state = MediaTaskState.FINISH
                                    // Only a confirmed save sets progress to a full 1; onProgress
                                    // caps it at 0.99, so 1 means saved and not just processed.
                                    mediaItem.volume = 1F
                                    mediaItem.listenerWrapper = null
                                    callback?.onItemSaved(index, mediaItem, state)
                                }
                                if (block.isActive)
                                    block.resume(false)
                            }
                        }

                    }
                }


                override fun onProgress(progress: Float) {
                    AppLog.verbose(TAG, "onProgress: ${mediaItem.displayName} $progress")

                    scope.launch(Dispatchers.Main) {
                        // Maps job progress from baseVolume up to 0.99: with baseVolume 0 and
                        // progress 0.5 this gives 0.495, and with baseVolume 0.2 it gives (0.5 +
                        // 0.2 × 0.5) × 0.99 = 0.594.
                        mediaItem.volume =
                            ((progress + baseVolume * (1 - progress)) * 0.99f).coerceAtMost(0.99f)
                        callback?.onItemProgress(index, mediaItem, mediaItem.volume)
                    }
                }
            }
            // Queued on Main before transition starts, so the STARTED state and onItemReady come
            // ahead of any listener update that is also posted to Main.
            scope.launch(Dispatchers.Main) {
                mediaItem.listenerWrapper = ListenerWrapper(listener)
                mediaItem.state = MediaTaskState.STARTED
                callback?.onItemReady(index, mediaItem)
            }
            // Coroutine cancellation stops the native job and resets the item to CANCELED with
            // progress 0, not baseVolume.
            block.invokeOnCancellation {
                CommandTools.cancelExecutionAsync(listener)
                scope.launch(Dispatchers.Main) {
                    mediaItem.state = MediaTaskState.CANCELED
                    mediaItem.volume = 0f
                    mediaItem.listenerWrapper = null
                }
            }
            // transition only starts the job; the coroutine resumes later from a listener callback
            // or through cancellation.
            transition(mediaItem, cachePath, listener)
        }
    }

    /**
     * Stored on MediaItem.listenerWrapper while a job runs and set back to null in every end
     * state.
     */
    class ListenerWrapper(@JvmField val listener: ProcessListener)

    /**
     * Every method except isStopRequested is called on Main by the code above; isStopRequested is
     * called from processClips' own coroutine.
     */
    interface ProgressCallback {
        fun onItemStarted(index: Int, mediaItem: MediaItem)
        fun onItemProgress(index: Int, mediaItem: MediaItem, progress: Float)
        fun onItemFailed(index: Int, mediaItem: MediaItem)
        /**
         * oldMedia is the item from the list and mediaItem is the newly saved MediaStore entry
         * built in save.
         */
        fun onItemSaved(index: Int, oldMedia: MediaItem, mediaItem: MediaItem)

        fun onItemReady(index: Int, mediaItem: MediaItem)

        fun isStopRequested(): Boolean
    }
}
