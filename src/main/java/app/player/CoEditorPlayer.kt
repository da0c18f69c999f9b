/*
 * Joins the focus-and-tick base with the media player's prepared, error, video-size and completion
 * callbacks in one abstract type, leaving all of them plus onTick and getTickDelay to subclasses.
 */
package app.player

import app.mediaplayer.MediaPlayer.OnCompletionListener
import app.mediaplayer.MediaPlayer.OnErrorListener
import app.mediaplayer.MediaPlayer.OnPreparedListener
import app.mediaplayer.MediaPlayer.OnVideoSizeChangedListener

abstract class CoEditorPlayer : AudioPlayerBase (),OnPreparedListener,
  OnErrorListener, OnVideoSizeChangedListener, OnCompletionListener {

  companion object {
    val TAG: String = CoEditorPlayer::class.java.simpleName
  }
}
