package app.player

import app.playback.PlaybackListeners.OnCompletionListener
import app.playback.PlaybackListeners.OnErrorListener
import app.playback.PlaybackListeners.OnPreparedListener
import app.playback.PlaybackListeners.OnVideoSizeChangedListener

/**
 * Adds the playback listener callbacks to the focus and tick handling of AudioPlayerBase.
 */
abstract class CoEditorPlayer : AudioPlayerBase (),OnPreparedListener,
  OnErrorListener, OnVideoSizeChangedListener, OnCompletionListener {

  companion object {
    /**
     * Simple class name, for use as a log tag.
     */
    val TAG: String = CoEditorPlayer::class.java.simpleName
  }
}
