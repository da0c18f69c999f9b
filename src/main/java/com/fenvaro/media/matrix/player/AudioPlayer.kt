/*
 * Kotlin front for a native audio player. At construction it loads the native library, creates the
 * native player and registers itself to receive events. Each playback, seek, volume and fade
 * method forwards to an external function, passing the stored handle as the first argument. The
 * native side reports back through onEvent. That method posts to the main thread and turns each
 * numeric event code into one of BasePlayer's notify calls. After release, the handle is set back
 * to -1.
 */
package com.fenvaro.media.matrix.player

import android.os.Handler
import android.os.Looper
import com.fenvaro.media.matrix.player.callback.PlayerCallback
import playback.BasePlayer

class AudioPlayer : BasePlayer(), PlayerCallback {
    /**
     * Opaque reference to the native player; -1 means there is none. It is set by createPlayer and
     * reset by release.
     */
    private var handle = -1L
    private val handler = Handler(Looper.getMainLooper())

    init {
        // The library must be loaded before any external function is called, so this comes first
        // in init.
        System.loadLibrary("fenvaro-audio-player")
        handle = createPlayer()
        // Registers this object so that native code can call onEvent.
        setPlayerCallback(handle, this)
    }

    private external fun prepareAsync(handle: Long)
    private external fun start(handle: Long)
    private external fun stop(handle: Long)
    private external fun pause(handle: Long)
    private external fun release(handle: Long)
    private external fun createPlayer(): Long
    private external fun setPlayerCallback(handle: Long, callback: PlayerCallback)

    override val isPlaying: Boolean
        get() = isPlaying(handle)

    private external fun isPlaying(handle: Long): Boolean

    private external fun seekStart(handle: Long)

    private external fun seekTo(handle: Long, position: Long)

    private external fun seekStop(handle: Long)

    private external fun getCurrentPosition(handle: Long): Long
    private external fun getDuration(handle: Long): Long

    private external fun setDataSource(handle: Long, path: String)

    private external fun setFadeIn(handle: Long, duration: Long, volume: Float)

    private external fun setFadeOut(handle: Long, duration: Long, volume: Float)

    private external fun setVolume(handle: Long, volume: Float)

    override val position: Long
        get() = getCurrentPosition(handle)

    override val duration: Long
        get() = getDuration(handle)

    override fun prepare() {
        prepareAsync(handle)
    }

    override fun start() {
        start(handle)
    }

    override fun stop() {
        stop(handle)
    }

    override fun pause() {
        pause(handle)
    }

    override fun release() {
        release(handle)
        // Clears the handle once the native player is freed, so the old value is not kept.
        handle = -1
    }

    override fun seekStart() {
        seekStart(handle)
    }

    override fun seekStop() {
        seekStop(handle)
    }

    override fun seekTo(position: Long) {
        seekTo(handle, position)
    }

    override fun setDataSource(path: String) {
        setDataSource(handle, path)
    }

    /**
     * riseTo is passed to the native side as its volume argument, together with the fade duration.
     */
    fun setFadeIn(duration: Long, riseTo: Float) {
        setFadeIn(handle, duration, riseTo)
    }

    fun setFadeOut(duration: Long, fallTo: Float) {
        setFadeOut(handle, duration, fallTo)
    }

    override fun setVolume(volume: Float) {
        setVolume(handle, volume)
    }

    override fun onEvent(event: Int, value: Double) {
        // native events arrive off the main thread; dispatch them on it
        handler.post {
            when (event) {
                // The error is reported with the event code 0 as its first argument and the value
                // truncated to Int as its second, so 3.7 becomes 3.
                0 -> notifyError(event, value.toInt()) // error
                1 -> notifyCompletion() // playback completed
                2 -> notifySeekComplete() // seek completed
                // Event 3, and any code not listed, is ignored here.
                4 -> notifyProgress(value.toLong()) // progress
            }
        }
    }
}
