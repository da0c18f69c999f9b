package playback

import app.mediaplayer.MediaPlayer

/**
 * Base of the players: the playback calls a player implements, and the listeners its events go
 * to.
 */
abstract class BasePlayer : MediaPlayer {
    /**
     * One listener of each kind is kept. Setting another replaces it, and null removes it.
     */
    private var completionListener: MediaPlayer.OnCompletionListener? = null
    private var seekCompleteListener: MediaPlayer.OnSeekCompleteListener? = null
    private var errorListener: MediaPlayer.OnErrorListener? = null

    abstract val isPlaying: Boolean
    abstract val position: Long
    abstract val duration: Long

    abstract fun prepare()
    abstract fun start()
    abstract fun stop()
    abstract fun pause()
    abstract fun release()
    abstract fun seekStart()
    abstract fun seekStop()
    abstract fun seekTo(position: Long)
    abstract fun setDataSource(path: String)
    abstract fun setVolume(volume: Float)

    /** AudioPlayer's native events include no prepared event, so the listener is not kept. */
    fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener?) {
    }

    fun setOnCompletionListener(listener: MediaPlayer.OnCompletionListener?) {
        completionListener = listener
    }

    fun setOnSeekCompleteListener(listener: MediaPlayer.OnSeekCompleteListener?) {
        seekCompleteListener = listener
    }

    fun setOnErrorListener(listener: MediaPlayer.OnErrorListener?) {
        errorListener = listener
    }

    /**
     * Subclasses report events through these helpers, with this player as the source. With no
     * listener set, the event is dropped.
     */
    protected fun notifyError(what: Int, extra: Int) {
        errorListener?.onError(this, what, extra)
    }

    protected fun notifyCompletion() {
        completionListener?.onCompletion(this)
    }

    protected fun notifySeekComplete() {
        // Called by a subclass once a seek has finished.
        seekCompleteListener?.onSeekComplete(this)
    }

    /** No listener takes the progress events; the players read their position when they need it. */
    protected fun notifyProgress(position: Long) {
    }
}
