/*
 * Wraps an AudioPlayer behind the AudioPlayerBase playback API, running each control call inside
 * launch and reporting state to one PlaybackControl.Listener, with play-state callbacks posted on
 * Dispatchers.Main. The player is built and assigned inside a coroutine in init, so a player call
 * whose coroutine runs before that assignment finds player null and does nothing. setMedia loads
 * and prepares a source, and onPrepared notifies the listener. resume starts ticking, and each
 * tick reports the position unless a seek is in progress; pause, stop, completion and release stop
 * the ticking.
 */
package app.player

import android.content.Context
import app.media.AppLog
import app.media3.MediaItem
import app.mediaplayer.MediaPlayer
import com.fenvaro.media.matrix.player.AudioPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AudioPlayerWrapper(private var context: Context?) : AudioPlayerBase(), MediaPlayer.OnErrorListener,
  MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener {

  companion object {
    val TAG = AudioPlayerWrapper::class.java.simpleName
  }

  private var player: AudioPlayer? = null
  private var listener: PlaybackControl.Listener? = null
  private var seeking = false
  /**
   * While true, the next onPrepared calls resume once and then clears the flag. It is set in init,
   * so the first media that is prepared starts playing on its own.
   */
  private var pendingResume2 = false
  private var source: String? = null
  override fun getTickDelay(): Long = 100

  init {
    pendingResume2 = true
    launch {
      val player = AudioPlayer()

      player.setOnPreparedListener(this)
      player.setOnCompletionListener(this)
      player.setOnSeekCompleteListener(this)
      player.setOnErrorListener(this)
      context?.let {
        initAudioManager(it)
      }
      this.player = player
      pendingResume2 = true
    }
  }

  override fun seekTo(position: Long) {
    AppLog.d(TAG, "seekTo $position")
    launch {
      val duration = getDuration()
      // A target past the end seeks to 0 instead. For example, with a duration of 5000 a request
      // for 6000 seeks to 0, while 4000 is passed through unchanged.
      player?.seekTo(if (position > duration) 0 else position)
    }
  }

  override fun startSeek() {
    AppLog.d(TAG, "startSeek")
    launch {
      player?.seekStart()
      // While this is true, onTick reports nothing, so position updates pause from startSeek until
      // endSeek.
      seeking = true
    }
  }

  override fun endSeek() {
    AppLog.d(TAG, "endSeek")
    launch {
      player?.seekStop()
      seeking = false
    }
  }

  override fun seekToPosition(positionMs: Long) {
    AppLog.d(TAG, "seekToOnce $positionMs")
    launch {
      // Brackets one seek with seekStart/seekStop. Unlike seekTo, it does not clamp the target and
      // leaves the seeking flag unchanged.
      player?.apply {
        seekStart()
        seekTo(positionMs)
        seekStop()
      }
    }
  }

  override fun setVolume(volume: Float) {
    launch {
      super.setVolume(volume)
      // The base volume has already been updated, so an exception from the player is ignored and
      // the two values can differ.
      try {
        player?.setVolume(volume)
      } catch (e: Exception) {
      }
    }
  }

  override fun setVolumeRamp(timeMs: Long, volume: Float) {
    launch {
      player?.setFadeOut(timeMs, volume)
    }
  }

  override fun setListener(listener: PlaybackControl.Listener?) {
    this.listener = listener
  }

  override fun getDuration(): Long {
    return player?.duration ?: 0
  }

  override fun fadeTo(timeMs: Long, volume: Float) {
    launch {
      player?.setFadeIn(timeMs, volume)
    }
  }

  override fun getPosition(): Long {
    return player?.position ?: 0
  }

  override fun pause() {
    launch {
      super.pause()
      player?.pause()
      stopTicking()
      withContext(Dispatchers.Main) {
        listener?.onPlayStateChanged(false, getPosition())
      }
    }
  }

  override fun release() {
    launch {
      super.release()
      stopTicking()
      player?.release()
      // After this, every player-based call finds null and does nothing.
      player = null
      context = null
      listener = null
    }
  }

  override fun setMedia(mediaItem: MediaItem) {
    launch {
      AppLog.d(CoEditorPlayer.TAG, "initMedia $mediaItem")
      player?.let {
        try {
          // Only a new path resets the data source and prepares. The same path skips reloading and
          // calls onPrepared on the main dispatcher, so the listener is still notified and any
          // pending resume still runs.
          if (source == null || source != mediaItem.fullPath) {
            source = mediaItem.fullPath
            it.setDataSource(source!!)
            it.prepare()
          } else {
            withContext(Dispatchers.Main) {
              this@AudioPlayerWrapper.onPrepared(it)
            }
          }
        } catch (e: Exception) {
          AppLog.e(CoEditorPlayer.TAG, " initMedia ", e)
        }
      }
    }
  }

  override fun onError(mediaPlayer: MediaPlayer?, i: Int, i2: Int): Boolean {
    AppLog.d(TAG, "onError $i")
    listener?.onError()
    return false
  }

  override fun onPrepared(mediaPlayer: MediaPlayer?) {
    if (mediaPlayer == null) return
    listener?.onPrepared()

    if (pendingResume2) {
      resume()
      pendingResume2 = false
    }
  }

  override fun onCompletion(mediaPlayer: MediaPlayer?) {
    AppLog.d(TAG, "onCompletion ")
    launch {
      withContext(Dispatchers.Main) {
        listener?.onPlayStateChanged(false, 0)
      }
      stopTicking()
    }
  }

  override fun onTick() {
    player?.apply {
      if (!seeking) {
        listener?.onTick(position)
      }
    }
  }

  override fun resume() {
    AppLog.d(TAG, "resume ")
    launch {
      super.resume()
      player?.apply {
        // Restart from the beginning when playback is at or near the end
        if (position >= duration - 200)
          // For example, with a duration of 10000 a position of 9850 is at least 9800, so playback
          // is rewound to 0 before start.
          apply {
            seekStart()
            seekTo(0)
            seekStop()
          }
        start()
      }
      startTicking()
      withContext(Dispatchers.Main) {
        listener?.onPlayStateChanged(true, getPosition())
      }
    }
  }

  override fun stop() {
    launch {
      super.stop()
      stopTicking()
      player?.apply {
        // The player's stop is called only while it is playing, though ticking stops and the
        // listener is notified in every case.
        if (isPlaying) {
          stop()
        }
      }
      withContext(Dispatchers.Main) {
        listener?.onPlayStateChanged(false, getPosition())
      }
    }
  }
}
