/*
 * Shared event handling for video players that get callbacks from native code. onEvent posts each
 * event to the main thread. There, the companion's handleEvent maps the numeric code to a listener
 * call or a render request. Callers set the listener fields, and an event is dropped when its
 * listener is null. Event 3 asks the GLSurfaceView to render, but only when one is set.
 */
package com.fenvaro.media.matrix.player

import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import com.fenvaro.media.matrix.player.callback.PlayerCallback
import app.mediaplayer.MediaPlayer as Player

/**
 * Abstract class that implements some Player interfaces PlayerCallback.
 */
abstract class VideoPlayerBase : Player, PlayerCallback {
    /**
     * Public and nullable. A null listener means its event is silently skipped.
     */
    var seekCompleteListener: Player.OnSeekCompleteListener? = null
    var completionListener: Player.OnCompletionListener? = null
    var errorListener: Player.OnErrorListener? = null
    private var surfaceView: GLSurfaceView? = null

    private val handler = Handler(Looper.getMainLooper())

    override fun onEvent(event: Int, value: Double) {
        // Events may come from a native thread, so they are moved onto the main looper before any
        // listener runs.
        handler.post { VideoPlayerBase.handleEvent(event, this, value) }
    }

    private fun notifySeekComplete() {
        // The field is read once into a local, so the call uses the same value that was checked.
        val listener = seekCompleteListener
        listener?.onSeekComplete(this)
    }

    /**
     * Returns the listener's answer, or false when there is no listener. handleEvent ignores this
     * result.
     */
    private fun notifyError(what: Int, extra: Int): Boolean {
        val listener = errorListener
        if (listener != null) {
            return listener.onError(this, what, extra)
        }
        return false
    }

    fun onProgress(duration: Long) {

    }

    private fun notifyCompletion() {
        val listener = completionListener
        listener?.onCompletion(this)
    }

    companion object {

        private fun handleEvent(event: Int, player: VideoPlayerBase, value: Double) {
            when (event) {
                // Unlike AudioPlayer, the error is always reported with extra -1, and value is
                // ignored.
                0 -> player.notifyError(event, -1) // error
                1 -> player.notifyCompletion() // playback completed
                2 -> player.notifySeekComplete() // seek completed
                3 -> player.surfaceView?.requestRender() // new frame ready
                4 -> player.onProgress(value.toLong()) // progress
                else -> {
                }
            }
        }
    }
}
