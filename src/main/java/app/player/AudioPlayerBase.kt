/*
 * Base for players that joins audio-focus handling, a repeating main-thread tick and a loudness
 * boost. initAudioManager must run first: until then audioManager is null, so focus requests and
 * abandons do nothing. On API 26 and later it also builds the focus request, whose callbacks
 * arrive through the tick handler. Focus changes drive pause and resume, and two flags guarded by
 * a lock record whether a regained focus should resume playback. startTicking posts delayed
 * messages that call onTick and reschedule themselves while running stays true.
 */
package app.player

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.AudioManager.OnAudioFocusChangeListener
import android.media.audiofx.LoudnessEnhancer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.media.AppLog
import java.lang.ref.WeakReference
import kotlin.math.log10
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

abstract class AudioPlayerBase : PlaybackControl,OnAudioFocusChangeListener {

  /**
   * Read by triggerTick; once false, the next handled tick runs onTick but posts no follow-up.
   */
  private var running = false
  private val lock = Any()
  private var audioManager: AudioManager? = null
  private var focusRequest: AudioFocusRequest? = null
  private var pendingResume = false
  /**
   * Set on a transient loss so that pause keeps focus registered and the next AUDIOFOCUS_GAIN
   * resumes playback.
   */
  private var transientFocusLost = false
  private var loudnessEnhancer: LoudnessEnhancer? = null


  /**
   * Bound to the main looper and holding the player weakly, so queued ticks do not keep a
   * discarded player alive.
   */
  private val handler by lazy {
    TickHandler(this)
  }

  private val audioAttributes by lazy {
    AudioAttributes.Builder().apply {
      setUsage(AudioAttributes.USAGE_MEDIA)
      setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
    }.build()
  }

  abstract fun onTick()

  abstract fun getTickDelay(): Long


  fun releaseEffect() {
    loudnessEnhancer?.apply {
      enabled = false
      release()
    }
    loudnessEnhancer = null
  }

  fun requestAudioFocus() {
    audioManager?.let { am ->
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        focusRequest?.let {
          am.requestAudioFocus(it)
        }
      } else {
        @Suppress("DEPRECATION")
        am.requestAudioFocus(
          this,
          AudioManager.STREAM_MUSIC,
          AudioManager.AUDIOFOCUS_GAIN
        )
      }
    }
  }

  fun startTicking() {
    running = true
    triggerTick()
  }

  /**
   * triggerTick runs while running is still true, so it posts one last delayed tick; when that
   * tick is handled, onTick runs once more and no further tick is scheduled.
   */
  fun stopTicking() {
    triggerTick()
    running = false
  }

  private fun triggerTick() {
    if (running) {
      // Clearing message 0 first keeps at most one tick pending, so repeated start calls do not
      // stack ticks.
      handler.removeMessages(0)
      handler.sendEmptyMessageDelayed(0, getTickDelay())
    }
  }

  // Converts a linear volume factor to a gain in millibels
  private fun toMillibel(volume: Float): Int {
    // For volume 2.0, 20 * log10(2) is about 6.02 dB, which becomes 602 millibels after scaling by
    // 100 and truncating.
    val mb = 20 * log10(volume.toDouble())
    val mb2 = mb * 100
    return mb2.toInt()
  }


  override fun setVolume(volume: Float) {
    loudnessEnhancer?.let {
      AppLog.log("VideoEditorFragment", "volume $volume")
      // Only factors above 1 raise the gain; at 1 or below, the enhancer is switched off and its
      // gain reset, so nothing here lowers the volume.
      if (volume > 1f) {
        val mb = toMillibel(volume)
        AppLog.log("VideoEditorFragment", "mb $mb")
        it.setTargetGain(mb)
        it.enabled = true
      } else {
        it.enabled = false
        it.setTargetGain(0)
      }

    }

  }

  override fun onAudioFocusChange(focusChange: Int) {
    when (focusChange) {
      AudioManager.AUDIOFOCUS_GAIN -> {
        // A gain with neither flag set is ignored, so playback is not restarted after a permanent
        // loss.
        if (pendingResume || transientFocusLost) {
          synchronized(lock) {
            pendingResume = false
            transientFocusLost = false
          }
          resume()
        }
      }
      AudioManager.AUDIOFOCUS_LOSS -> {
        synchronized(lock) {
          transientFocusLost = false
          pendingResume = false
        }
        pause()
      }
      // Other values, such as a loss that allows ducking, match no branch and leave playback and
      // flags unchanged.
      AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
        synchronized(lock) {
          transientFocusLost = true
          pendingResume = false
        }
        pause()
      }
      
    }
  }

  override fun setSpeed(speed: Float) {
  }


  private fun abandonAudioFocus() {
    audioManager?.let {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        focusRequest?.let { req ->
          it.abandonAudioFocusRequest(req)
        }
      } else {
        @Suppress("DEPRECATION")
        it.abandonAudioFocus(null)
      }
    }
  }


  override fun stop() {
    abandonAudioFocus()
  }

  override fun pause() {
    // Keeps focus registered during a transient loss so the later gain can resume playback.
    if (!transientFocusLost) {
      abandonAudioFocus()
    }
  }

  override fun resume() {
    requestAudioFocus()
  }

  /**
   * Focus is abandoned before audioManager is cleared, because abandoning goes through that
   * manager.
   */
  override fun release() {
    abandonAudioFocus()
    focusRequest = null
    audioManager = null
    releaseEffect()
  }


  fun initAudioManager(context: Context) {
    audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).apply {
        setAudioAttributes(audioAttributes)
        // With delayed gain accepted, the request may be granted later, and that grant arrives
        // through onAudioFocusChange on the handler's looper.
        setAcceptsDelayedFocusGain(true)
        setOnAudioFocusChangeListener(this@AudioPlayerBase, handler)
      }.build()
      focusRequest = request
    }
  }

  private class TickHandler(player: AudioPlayerBase) :
    Handler(Looper.getMainLooper()) {

    private val playerRef: WeakReference<AudioPlayerBase> = WeakReference(player)

    override fun handleMessage(msg: Message) {
      val player = playerRef.get()
      if (player != null) {
        // Only message 0 is used, and it both runs onTick and reschedules the next tick.
        if (msg.what == 0) {
          player.onTick()
          player.triggerTick()
        }
      }
    }
  }


  companion object {
    /**
     * The dispatcher is Main, but launch switches to workerContext, so blocks run one at a time on
     * a single named thread. Because the scope holds a plain Job, an exception thrown from one
     * block cancels the whole scope, and later launches do not start.
     */
    val scope = CoroutineScope(Job() + Dispatchers.Main)
    val workerContext = newSingleThreadContext("co_app_editor")
    fun launch(run: suspend () -> Unit) {
      scope.launch(workerContext) {
        run()
      }
    }
  }
}
