/*
 * Wraps MediaPlayer so that it starts on its own once prepared, publishes the playback position as
 * a flow, and tracks one resume marker. The marker set by setSource becomes playingState when
 * playback starts, moves to pausedState on pause and back on the next start, and is cleared on
 * completion, reset or stop. A coroutine scope owned by the player polls the position while it
 * plays and is cancelled in release.
 */
package app.media2

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TrackPlayer(
    private val onStartPlay: () -> Unit,
) : MediaPlayer() {

    private val scope = CoroutineScope(SupervisorJob() + CoroutineName(TrackPlayer::class.java.simpleName + "Scope"))

    private val pollIntervalMs = 1000L

    private val _position = MutableStateFlow(0)
    val position = _position.asStateFlow()
    val playingState = MutableStateFlow<Long?>(null)
    val pausedState = MutableStateFlow<Long?>(null)

    private var resumePosition: Long? = null

    init {
        setScreenOnWhilePlaying(true)
        // Preparing the source is enough to begin playback, because the prepared callback calls
        // the overridden start and so sets the markers.
        setOnPreparedListener { start() }
        setOnCompletionListener {
            resumePosition = null
            playingState.value = null
            pausedState.value = null
        }
    }

    fun seekToPosition(position: Int) {
        _position.value = position
        seekTo(position)
        // Seeking while paused keeps the paused marker; it only moves back into playingState
        // when the player is actually running.
        if (pausedState.value != null && isPlaying) {
            playingState.value = pausedState.value
            pausedState.value = null
        }
    }

    fun setSource(context: Context, uri: Uri, resumePosition: Long) {
        // The marker is stored even when setDataSource throws, since the exception is only
        // printed.
        this.resumePosition = resumePosition

        try {
            setDataSource(context, uri)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Publishes the current playback position while the player is running.
    private fun startPositionPolling() {
        scope.launch {
            // The loop ends by itself once playback stops, so each start launches a fresh poller,
            // at most one update per second.
            while (isActive && isPlaying) {
                _position.value = currentPosition
                delay(pollIntervalMs)
            }
        }
    }

    override fun start() {
        // A marker of 5000 left by pause becomes playingState 5000; without a pause, the value
        // from setSource is used, which may be null.
        if (pausedState.value != null) {
            playingState.value = pausedState.value
            pausedState.value = null
        } else {
            playingState.value = resumePosition
        }

        onStartPlay()

        super.start()
        startPositionPolling()
    }

    override fun seekTo(msec: Int) {
        super.seekTo(msec)
    }

    override fun pause() {
        pausedState.value = playingState.value
        playingState.value = null
        super.pause()
    }

    override fun reset() {
        resumePosition = null
        playingState.value = null
        pausedState.value = null
        super.reset()
        // Zeroed after super.reset so listeners see 0 once the player is idle.
        _position.value = 0
    }

    override fun stop() {
        super.stop()
        // Calling reset here also clears the markers and position, leaving the player needing a
        // new source.
        reset()
    }

    override fun release() {
        // Cancelled first so that no poller reads currentPosition from a released player.
        scope.cancel()
        super.release()
    }
}
