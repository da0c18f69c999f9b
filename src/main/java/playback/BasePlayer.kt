package playback

import app.mediaplayer.MediaPlayer

/**
 * Base of the players: the playback calls a player implements, and the listeners its events go
 * to.
 */
abstract class BasePlayer : MediaPlayer {
    private var preparedListener: MediaPlayer.OnPreparedListener? = null
    private var completionListener: MediaPlayer.OnCompletionListener? = null
    private var seekCompleteListener: MediaPlayer.OnSeekCompleteListener? = null
    private var errorListener: MediaPlayer.OnErrorListener? = null

    /** Last position reported by the player's progress events. */
    var lastProgress: Long = 0
        private set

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

    fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener?) {
        preparedListener = listener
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

    protected fun notifyError(what: Int, extra: Int) {
        errorListener?.onError(this, what, extra)
    }

    protected fun notifyCompletion() {
        completionListener?.onCompletion(this)
    }

    protected fun notifySeekComplete() {
        seekCompleteListener?.onSeekComplete(this)
    }

    protected fun notifyProgress(position: Long) {
        lastProgress = position
    }
}
