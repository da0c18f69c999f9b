/*
 * Shows a dialog that plays the audio of one MediaItem, with a play/pause control, a seek bar, and
 * elapsed and total time labels. mediaItem must be assigned before the dialog is created. onCreate
 * builds the view, onStart creates the player, and onStop or dismiss releases it. Player callbacks
 * move the bar and labels. A drag on the bar sets tracking, which stops those updates, and the
 * user's position is sent to the player as a seek.
 */
package com.fenvaro.videotoolui.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.databinding2.ItemPlayerBinding
import app.media.AppLog
import app.media.TimeFormatter
import app.media3.MediaItem
import app.player.AudioPlayerWrapper
import app.player.PlaybackControl
import app.resources.styleable.DimenAltIds
import app.resources.styleable.DrawableAltIds
import app.resources.styleable.IdResIds
import app.resources.styleable.StringAltIds
import helpers.ClickGuard
import helpers.DialogWindows

class MusicDialog protected constructor(context: android.content.Context
) : AppCompatDialog(context, 0), SeekBar.OnSeekBarChangeListener, LifecycleEventObserver,
    PlaybackControl.Listener {
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is set, onTick leaves
     * the bar and the elapsed label alone so they don't fight the user's thumb.
     */
    private var tracking = false
    private var player: PlaybackControl? = null
    lateinit var mediaItem: MediaItem
    /**
     * Holds the last state reported by onPlayStateChanged. The icon click reads it to choose
     * between resume and pause.
     */
    private var playing = false
    private lateinit var binding: ItemPlayerBinding

    private fun createView(): View {
        binding = ItemPlayerBinding.inflate(LayoutInflater.from(context), null, false)
        binding.item = mediaItem
        // The audio icon toggles playback. A click on any other bound view, or a click with a null
        // view, closes the dialog.
        binding.setClickListener { view ->
            if (ClickGuard.isFastClick(view)) {
                return@setClickListener
            }
            val viewId = view?.id
            if (viewId != IdResIds.app_video_tool_ui_audio_icon) {
                dismiss()
            } else {
                if (!playing) {
                    player?.resume()
                } else {
                    player?.pause()
                }
            }
        }
        // The bar works in milliseconds: max is the duration, and progress and seekTo use the same
        // unit.
        binding.seekBarProgress.max = mediaItem.duration.toInt()
        binding.seekBarProgress.setOnSeekBarChangeListener(this)
        binding.textElapsed.text = TimeFormatter.formatDuration(0L, false)
        binding.textDuration.text = TimeFormatter.formatDuration(mediaItem.duration, false)
        return binding.root
    }

    override fun onTick(curMs: Long) {
        if (!tracking) {
            binding.seekBarProgress.progress = curMs.toInt()
            binding.textElapsed.text = TimeFormatter.formatDuration(curMs, false)
            // Stop once playback runs past the clip end, unless it is about to finish anyway
            if (curMs > mediaItem.clipEnd) {
                // For example, with clipEnd 5000 and duration 10000, a tick at 5100 pauses. With
                // clipEnd 9700, a tick at 9850 is within 200 ms of the end, so playback continues.
                if (curMs < mediaItem.duration - 200) {
                    player?.pause()
                }
            }
        }
    }

    private fun startPlayer() {
        // This guard stops onStart from creating a second player while one is still held.
        if (player != null) {
            return
        }
        player = AudioPlayerWrapper(context)
        player!!.setListener(this)
        player!!.setMedia(mediaItem)
        player!!.setVolume(mediaItem.scale)
    }

    private fun registerLifecycle() {
        lifecycle.addObserver(this)
    }

    private fun unregisterLifecycle() {
        lifecycle.removeObserver(this)
    }

    /**
     * Nulling the field turns later calls into no-ops, so running dismiss and then onStop stops
     * and releases the player only once.
     */
    private fun releasePlayer() {
        player?.stop()
        player?.release()
        player = null
    }

    /**
     * Only ON_PAUSE does anything, and it pauses playback. All other events are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                player?.pause()
            }

            else -> {}
        }
    }

    /**
     * On a load failure the dialog shows a toast and closes, and closing also releases the player.
     */
    override fun onError() {
        Toast.makeText(context, StringAltIds.app_video_tool_ui_load_failed, Toast.LENGTH_SHORT).show()
        dismiss()
    }


    override fun dismiss() {
        super.dismiss()
        releasePlayer()
        unregisterLifecycle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.log("MusicStoreDialog", "onCreate")
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        setContentView(
            createView(), ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.resources.getDimensionPixelSize(DimenAltIds.app_video_tool_ui_tone_dialog_height)
            )
        )
        DialogWindows.setup(this, window)
    }

    companion object {}

    /**
     * Setting progress from onTick or onPlayStateChanged also fires this callback. The fromUser
     * check skips those calls, so only user drags seek.
     */
    override fun onProgressChanged(bar: SeekBar?, pos: Int, fromUser: Boolean) {
        if (fromUser) {
            player?.seekTo(pos.toLong())
        }
    }

    override fun onStart() {
        super.onStart()
        startPlayer()
        registerLifecycle()
    }

    override fun onStartTrackingTouch(bar: SeekBar?) {
        tracking = true
        player?.startSeek()
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
        unregisterLifecycle()
    }

    override fun onStopTrackingTouch(bar: SeekBar?) {
        if (bar != null) {
            // While playing, the next onTick refreshes the label. While paused, the label is set
            // here from the bar's final position.
            if (!playing) {
                binding.textElapsed.text = TimeFormatter.formatDuration(bar.progress.toLong(), false)
            }
        }
        player?.endSeek()
        tracking = false
    }

    /**
     * Called with the current time on play and pause. It keeps the bar, the label, the button icon
     * and the playing flag in step.
     */
    override fun onPlayStateChanged(playing: Boolean, curMs: Long) {
        binding.seekBarProgress.progress = curMs.toInt()
        binding.textElapsed.text = TimeFormatter.formatDuration(curMs, false)
        binding.buttonPlay.setImageResource(
            if (playing) DrawableAltIds.app_video_tool_ui_pause_circle
            else DrawableAltIds.app_video_tool_ui_play_circle
        )
        this.playing = playing
    }

    override fun onPlaybackComplete() {
    }
}
