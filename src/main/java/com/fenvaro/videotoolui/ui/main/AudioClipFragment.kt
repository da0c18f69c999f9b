/*
 * An audio trimming screen that edits a working copy of the activity's shared media item and
 * previews the trim with a PlaybackControl player. Clip edits come from the two step views, from
 * the waveform range view, and from the trim-to-playhead buttons. Each edit writes clipStart or
 * clipEnd on the working item. It then updates the step ranges, the labels and the range
 * selection, and re-applies the fade and volume ramp on the player. The player is created lazily
 * by updateUI when the item observer fires, and it is released in onDestroyView. Confirming copies
 * the item into the shared item, asks for a name and starts loading; onLoadCompleted then finishes
 * the activity with the first tertiary result's uri.
 */
package com.fenvaro.videotoolui.ui.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.fragment.BaseFragment
import com.fenvaro.timeline.rangeview.BaseRangeView
import com.fenvaro.videotoolui.ui.view.CTimeStepView
import config.FragmentLoadConfig
import app.databinding2.ActivityTimelineBinding
import dialog.ExitConfirmDialog
import ui.musicstore.MusicStoreDialog
import ui.musicstore.RangeDialog
import ui.musicstore.RenameDialog
import app.drag.DragState
import ext.clearList
import ext.formatVolume
import helpers.NumberFormats.formatFloat as format_locale
import helpers.ClickGuard.isFastClick
import kotlin.math.max
import kotlin.math.min
import app.media3.MediaItem
import app.player.AudioPlayerWrapper
import app.player.PlaybackControl
import com.fenvaro.cutter1.R
import app.media.AppLog
import app.media.TimeFormatter
import util.ToolbarUtils
import app.timeline.viewmodel.ListViewModel
import app.timeline.viewmodel.ThumbnailViewModel

/**
 * Acts as the click handler, the range-view drag listener, the toolbar menu listener, the player
 * listener and the thumbnail/load listener all at once, so every callback meets in this one object
 * and shares the fields below.
 */
class AudioClipFragment : BaseFragment(), View.OnClickListener, BaseRangeView.DraggingChangeListener,
    Toolbar.OnMenuItemClickListener, PlaybackControl.Listener, ThumbnailViewModel.Listener {

    /**
     * Activity-scoped. Holds the source item in messageLiveData, the source list and the tertiary
     * result list that the save flow reads.
     */
    private val sharedViewModel: ListViewModel by activityViewModels()
    /**
     * Fragment-scoped. currentItem is the working item edited here, and dialog holds whichever
     * dialog is open so onStop can cancel it.
     */
    private val viewModel: ThumbnailViewModel by viewModels()
    /**
     * The previous drag state. It lets startSeek run only on the first seek event of a drag, and
     * it stops onTick from moving the marker while a drag is in progress.
     */
    private var draggingState: DragState? = DragState.NO_DRAGGING
    /**
     * Set by the first updateUI after each onCreateView. It gates both the confirm icon and the
     * confirm action.
     */
    private var previewReady: Boolean = false
    private var binding: ActivityTimelineBinding? = null
    /**
     * Stays null until preparePlayer runs, and is set back to null by releasePlayer.
     */
    private var playerController: PlaybackControl? = null
    /**
     * Updated only from onPlayStateChanged. Calling pause or resume does not change it until the
     * player reports the new state.
     */
    private var playing = false

    override fun isStopRequested(): Boolean {
        return false
    }

    /**
     * Succeeds only when the tertiary list has at least one entry, and returns that first entry's
     * uri. An empty or null list shows an error and cancels all loading.
     */
    override fun onLoadCompleted() {
        if (sharedViewModel.tertiaryLiveData.value?.isNotEmpty() == true) {
            finishWithResult(sharedViewModel.tertiaryLiveData.value!![0].uri)
        } else {
            Toast.makeText(context, R.string.error_clip, Toast.LENGTH_SHORT).show()
            viewModel.cancelAll()
        }
    }

    override fun onReleaseRequested() {
        releasePlayer()
    }

    /**
     * Binds the load config to this fragment. The fragment then edits seed.copy() instead of the
     * shared item itself.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        viewModel.config = FragmentLoadConfig(this)

        val seed = sharedViewModel.messageLiveData.value

        if (seed != null) {
            viewModel.currentItem.value = seed.copy()
        }
    }

    override fun onClick(view: View?) {
        // Repeated taps in quick succession are dropped.
        if (isFastClick(view)) {
            return
        }
        when (view?.id) {
            R.id.btnVolume -> showVolumeDialog()
            R.id.btnRange -> showRangeDialog()
            R.id.btnPlay -> {
                if (playing) {
                    playerController?.pause()
                } else {
                    viewModel.currentItem.value?.let { item ->
                        playerController?.let { player ->
                            val from = min(item.clipEnd, player.position)
                            // Resumes from the playhead when it lies within 200 ms before
                            // clipStart or inside the clip; otherwise playback restarts at
                            // clipStart. For a clip of 5000–20000, position 4900 resumes in place,
                            // while position 25000 gives min(20000, 25000) = 20000 ≥ clipEnd, so
                            // the player jumps to 5000.
                            if (from < item.clipStart - 200 || from >= item.clipEnd) {
                                player.seekToPosition(item.clipStart)
                            }
                            player.resume()
                        }
                    }
                }
            }
            R.id.btnReplay -> {
                viewModel.currentItem.value?.let {
                    playerController?.let { player ->
                        player.seekToPosition(it.clipStart)
                        player.resume()
                    }
                }
            }
            // Replaces the working item with a fresh copy of the shared item. The currentItem
            // observer then redraws the UI and reloads the player.
            R.id.btnReset -> sharedViewModel.messageLiveData.value?.let {
                viewModel.currentItem.value = it.copy()
            }
            R.id.btnTrimStart -> trimStartToPlayhead()
            R.id.btnTrimEnd -> trimEndToPlayhead()
        }
    }

    override fun onItemReady(i1: Int, mediaItem: MediaItem) {
    }

    override fun onItemStarted(i1: Int, mediaItem: MediaItem) {
        Toast.makeText(context, getString(R.string.strProcessNotify, 1), Toast.LENGTH_SHORT).show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        previewReady = false
        val binding = ActivityTimelineBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.clickListener = this
        binding.toolbar.isActivated = true
        // Uses the working item's name when it already exists and falls back to a generic title
        // otherwise.
        binding.toolbar.title = viewModel.currentItem.value?.baseName ?: getString(R.string.titleClip)
        // Lets the toolbar title wrap to three lines and autosize between the two dimension sizes
        // in 5 px steps. Its size is set to the maximum first.
        ToolbarUtils.getTitleView(binding.toolbar)?.let { tv ->
            tv.isSingleLine = false
            tv.maxLines = 3
            tv.ellipsize = TextUtils.TruncateAt.END
            tv.gravity = Gravity.CENTER_VERTICAL
            val lp = tv.layoutParams
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            tv.layoutParams = lp
            val minSp = tv.resources.getDimensionPixelSize(R.dimen.toolbar_title_min_text_size)
            val maxSp = tv.resources.getDimensionPixelSize(R.dimen.toolbar_title_max_text_size)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxSp.toFloat())
            TextViewCompat.setAutoSizeTextTypeWithDefaults(tv, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv, minSp, maxSp, 5, TypedValue.COMPLEX_UNIT_PX)
        }
        binding.toolbar.setNavigationOnClickListener(View.OnClickListener {
            if (isFastClick(it)) {
                return@OnClickListener
            }
            onBackPressed()
        })
        binding.toolbar.setOnMenuItemClickListener(this)
        // The confirm icon turns active only when the preview is ready and nothing is loading. It
        // is recomputed only when loadingState changes.
        binding.toolbar.menu.findItem(R.id.action_confirm)?.let { menuItem ->
            viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
                menuItem.setIcon(
                    if (previewReady && !isLoading) {
                        R.drawable.ic_achieve_y
                    } else {
                        R.drawable.ic_achieve_n
                    }
                )
            }
        }
        // Moving the start raises the end step's floor to start + 1000, which keeps the clip at
        // least one second long. For example, a start of 3000 limits the end to the range [4000,
        // duration].
        binding.stepStart.listener = (object : CTimeStepView.OnTimeChangeListener {
            override fun onTimeChanged(position: Long) {
                val item = viewModel.currentItem.value ?: return
                item.clipStart = position
                binding.textElapsed.text = item.elapsedText
                binding.stepEnd.setRange(item.clipStart + 1000, item.duration)
                binding.stepEnd.postUpdate(item.clipEnd, false)
                binding.textTotal.text =
                    "${format_locale(item.fadeInAlpha)}/${format_locale(item.fadeOutAlpha)}"

                binding.rangeView.setSelectedRange(item.clipStart, item.clipEnd, false)
                playerController?.let { player ->
                    if (!playing && player.position < position) {
                        player.seekToPosition(position)
                    }
                    // Both the fade-in and the volume ramp are re-applied because they are
                    // anchored to the clip bounds.
                    player.fadeTo(item.clipStart, item.fadeInAlpha)
                    player.setVolumeRamp(item.clipEnd, item.fadeOutAlpha)
                }
            }
        })

        binding.stepEnd.listener = (object : CTimeStepView.OnTimeChangeListener {
            override fun onTimeChanged(position: Long) {
                val item = viewModel.currentItem.value ?: return
                item.clipEnd = position
                binding.textElapsed.text = item.elapsedText
                // The mirror of the start listener: the start step's ceiling becomes end − 1000.
                binding.stepStart.setRange(0L, item.clipEnd - 1000)
                binding.stepStart.postUpdate(item.clipStart, false)
                binding.textTotal.text =
                    "${format_locale(item.fadeInAlpha)}/${format_locale(item.fadeOutAlpha)}"

                binding.rangeView.setSelectedRange(item.clipStart, item.clipEnd, false)
                playerController?.let { player ->
                    if (!playing && player.position > position) {
                        player.seekToPosition(position)
                    }
                    player.fadeTo(item.clipStart, item.fadeInAlpha)
                    player.setVolumeRamp(item.clipEnd, item.fadeOutAlpha)
                }
            }
        })

        // Each new working item triggers a full UI refresh, which includes preparePlayer, so the
        // player's media follows the item.
        viewModel.currentItem.observe(viewLifecycleOwner) { item -> item?.let { updateUI(binding, it) } }

        // While the shared model is loading, the fragment adopts its item. If that item has not
        // arrived yet, a copy is taken of every later emission; if it differs from the working
        // item by equality, it replaces the working item.
        if (sharedViewModel.isLoading) {
            if (sharedViewModel.messageLiveData.value == null) {
                sharedViewModel.messageLiveData.observe(viewLifecycleOwner) { incoming ->
                    viewModel.currentItem.value = incoming.copy()
                }
            } else if (sharedViewModel.messageLiveData.value != viewModel.currentItem.value) {
                viewModel.currentItem.value = sharedViewModel.messageLiveData.value?.copy()
            }
        }
        binding.rangeView.setRangeDraggingChangeListener(this)
        // Kept so that later callbacks can reach the views. It is cleared in onDestroyView, which
        // is why those callbacks use binding?.
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Registered for the lifetime of the view and removed in onDestroyView.
        viewModel.addListener(this)
    }

    override fun onItemSaved(i1: Int, originItem: MediaItem, savedItem: MediaItem) {
    }

    /**
     * The listener is removed before the player is released, and both happen before the binding is
     * dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.removeListener(this)
        releasePlayer()
        binding = null
    }

    override fun onItemProgress(i1: Int, mediaItem: MediaItem, f1: Float) {
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.info(getLogTag(), " onDestroy ")
    }

    override fun onDragStateChanged(
        state: DragState?,
        leftSeek: Float,
        rightSeek: Float,
        currentLeftValue: Float,
        currentRightValue: Float,
        min: Float,
        max: Float
    ) {
        AppLog.debug(getLogTag(), " draggingState: $state")
        when (state) {
            // The seek label follows the left handle. A paused playhead at or before the handle is
            // moved onto it.
            DragState.DRAGGING_LEFT_TOGGLE -> {
                val pos = currentLeftValue
                val x = binding?.rangeView?.valueToX(pos) ?: 0f
                updateSeekLabel(x, pos.toLong())
                playerController?.let { player ->
                    if (!playing && player.position <= pos) {
                        player.seekToPosition(pos.toLong())
                    }
                }
            }

            // The seek label follows the right handle. A paused playhead at or after the handle is
            // moved onto it.
            DragState.DRAGGING_RIGHT_TOGGLE -> {
                val pos = currentRightValue
                val x = binding?.rangeView?.valueToX(pos) ?: 0f
                updateSeekLabel(x, pos.toLong())
                playerController?.let { player ->
                    if (!playing && player.position >= pos) {
                        player.seekToPosition(pos.toLong())
                    }
                }
            }

            DragState.DRAGGING_SEEK_TOGGLE -> {
                // For this state, the min argument carries the seek time and max the label's x
                // coordinate. startSeek is called only when the previous state was different.
                val pos = min
                updateSeekLabel(max, pos.toLong())
                if (draggingState != DragState.DRAGGING_SEEK_TOGGLE) {
                    playerController?.startSeek()
                }
                playerController?.seekTo(pos.toLong())
            }

            DragState.DRAGGING_SEEK_END -> {
                playerController?.endSeek()
            }

            // When a range drag ends, both handles are written into the item, the step views are
            // re-limited to keep a 1000 ms gap, and the fades are re-applied.
            DragState.DRAGGING_RANGE_END -> {
                viewModel.currentItem.value?.let {
                    it.clipStart = currentLeftValue.toLong()
                    it.clipEnd = currentRightValue.toLong()
                    binding?.let { bind ->
                        bind.stepStart.setRange(0L, it.clipEnd - 1000)
                        bind.stepStart.postUpdate(it.clipStart, false)
                        bind.stepEnd.setRange(it.clipStart + 1000, it.duration)
                        bind.stepEnd.postUpdate(it.clipEnd, false)
                        bind.textElapsed.text = it.elapsedText
                        bind.textTotal.text =
                            "${format_locale(it.fadeInAlpha)}/${format_locale(it.fadeOutAlpha)}"

                    }
                    playerController?.let { player ->
                        player.fadeTo(it.clipStart, it.fadeInAlpha)
                        player.setVolumeRamp(it.clipEnd, it.fadeOutAlpha)
                    }
                }
                // If playback is running and the playhead is not strictly inside the new range, it
                // restarts at the left handle. For a range of 2000–8000, position 9000 seeks to
                // 2000.
                var finalSeek = min.toLong()
                updateSeekLabel(max, finalSeek)
                playerController?.let { player ->
                    val position = player.position
                    if (playing) {
                        val positionValue = position.toFloat()
                        if (currentLeftValue >= positionValue || currentRightValue <= positionValue) {
                            finalSeek = currentLeftValue.toLong()
                            player.seekToPosition(finalSeek)
                        }
                    }
                }
                AppLog.debug(getLogTag(), "finalSeek : $finalSeek currentLeftValue: $currentLeftValue currentRightValue: $currentRightValue")
            }

            else -> {}
        }
        // Stored after the handling above, so the next event compares against this one.
        draggingState = state
    }

    private fun updateSeekLabel(xValue: Float, progressMs: Long) {
        binding?.textCurrent?.let { tv ->
            val formatted = TimeFormatter.formatDuration(progressMs, true)
            // Centres the label on x. For x = 300 and a width of 80, translationX becomes 260.
            tv.translationX = xValue - tv.width / 2
            tv.text = formatted
            tv.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen stays on from onResume until onPause clears the flag.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        super.onStop()
        // Any open dialog is cancelled and dropped when the fragment stops.
        viewModel.dialog?.let { if (it.isShowing) it.cancel() }
        viewModel.dialog = null
    }

    override fun onPause() {
        super.onPause()
        // The preview pauses whenever the fragment leaves the foreground.
        playerController?.pause()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Saving needs a ready preview and a loadingState that is not true, so null counts as
        // idle. Any other confirm tap shows a "preparing" toast. Every item is reported as
        // handled.
        if (item?.itemId == R.id.action_confirm && previewReady && viewModel.loadingState.value != true) {
            confirmSave()
        } else if (item?.itemId == R.id.action_confirm) {
            Toast.makeText(context, R.string.strPreparingNotify, Toast.LENGTH_SHORT).show()
        }
        return true
    }

    override fun onPlayStateChanged(isPlaying: Boolean, positionMs: Long) {
        AppLog.debug(getLogTag(), " onPlayStateChange $isPlaying")
        playing = isPlaying
        if (isPlaying) {
            //开始播放
            viewModel.currentItem.value?.let {
                // Uses the same 200 ms tolerance before clipStart as the play button, so playback
                // that starts outside the clip is moved to clipStart.
                if (positionMs < it.clipStart - 200 || positionMs >= it.clipEnd) {
                    AppLog.debug(getLogTag(), " onPlayStateChange seekto ${it.clipStart}")
                    playerController?.seekToPosition(it.clipStart)
                }
            }

        } else {
            //结束播放
            viewModel.currentItem.value?.let { item ->
                binding?.let { bind ->
                    bind.rangeView?.let {
                        // When playback stops, the marker is clamped into the clip. With a clip of
                        // 5000–20000, a stop at 25000 places it at 20000.
                        val effectivePosition = androidx.core.math.MathUtils.clamp(positionMs, item.clipStart, item.clipEnd)
                        it.setSeekValue(effectivePosition.toFloat())
                        updateSeekLabel(it.valueToX(effectivePosition.toFloat()), effectivePosition)
                    }
                }
            }
        }

        // The button icon follows the reported state, not the last tap.
        binding?.buttonPlay?.setImageResource(if (playing) R.drawable.ic_pause_n else R.drawable.ic_play_n)
    }

    override fun onItemFailed(i1: Int, mediaItem: MediaItem) {
    }

    override fun onTick(positionMs: Long) {
        // Ticks are ignored unless playing. The marker moves only within the clip and never during
        // a drag.
        if (!playing) return
        viewModel.currentItem.value?.let { item ->
            if (positionMs <= item.clipEnd) {
                binding?.rangeView?.let { view ->
                    if (draggingState == DragState.NO_DRAGGING) {
                        view.setSeekValue(positionMs.toFloat())
                        updateSeekLabel(view.valueToX(positionMs.toFloat()), positionMs)
                    }
                }
            }
            // Passing clipEnd pauses playback and rewinds to clipStart, except for ticks within
            // 200 ms of the media duration. With clipEnd at 20000 and a duration of 60000, a tick
            // at 20100 rewinds.
            if (positionMs > item.clipEnd && positionMs < item.duration - 200) {
                playerController?.let { player ->
                    player.pause()
                    player.seekToPosition(item.clipStart)
                    binding?.rangeView?.let { view ->
                        view.setSeekValue(item.clipStart.toFloat())
                        updateSeekLabel(view.valueToX(item.clipStart.toFloat()), item.clipStart)
                    }
                }
            }
        }
    }

    private fun showExitConfirm() {
        // Loading starts before the dialog opens. The dialog's callback goes through
        // onBackPressed, which cancels the loading while it is still running.
        viewModel.startLoading(sharedViewModel.flags, sharedViewModel)
        context?.let { ctx ->
            viewModel.dialog = ExitConfirmDialog(ctx) { onBackPressed() }
            viewModel.dialog!!.show()
        }
    }

    override fun onBackPressed() {
        val vm = viewModel
        // While loading, back only cancels the work and the screen stays open. Otherwise any
        // reload is cancelled and the activity finishes.
        if (vm.isLoading) {
            vm.cancelAll()
        } else {
            vm.cancelReload()
            activity?.finish()
        }
    }

    /**
     * Writes the working item into the shared item through updateFrom, and does nothing when
     * either one is null. It returns true in every case.
     */
    private fun commitClipToShared(): Boolean {

        viewModel.currentItem.value?.let { item ->
            sharedViewModel.messageLiveData.value?.apply {
                updateFrom(item)
            }
        }
        return true
    }

    private fun preparePlayer() {
        val item = viewModel.currentItem.value ?: return
        // The player is built once and then reused. setMedia runs on every call, so each UI
        // refresh reloads the current item, and onPrepared re-applies its settings.
        if (playerController == null) {
            val player: PlaybackControl = AudioPlayerWrapper(requireContext())
            playerController = player
            player.setListener(this)
        }
        playerController!!.setMedia(item)
    }

    private fun updateUI(binding: ActivityTimelineBinding, item: MediaItem) {
        // Both step views keep the 1000 ms minimum gap between start and end.
        binding.stepStart.setRange(0L, item.clipEnd - 1000)
        binding.stepStart.postUpdate(item.clipStart, false)
        binding.stepEnd.setRange(item.clipStart + 1000, item.duration)
        binding.stepEnd.postUpdate(item.clipEnd, false)

        // The waveform thumbnail is requested only once per view.
        if (!previewReady) {
            previewReady = true
            // ffmpeg reads "#RRGGBB[AA]", so the colour's "#AARRGGBB" text loses its alpha byte.
            viewModel.showThumbnail(binding.rangeView, "#" + resources.getString(R.color.audio_progress_wave).takeLast(6)) {
                Toast.makeText(context, getString(R.string.strProcessNotify, 1), Toast.LENGTH_SHORT).show()
            }
        }
        binding.rangeView.setRangeBounds(0f, item.duration.toFloat(), 1000f)
        binding.rangeView.setSelectedRange(item.clipStart, item.clipEnd, true)
        binding.textLabel.text = formatVolume(item.scale)
        binding.textTotal.text =
            "${format_locale(item.fadeInAlpha)}/${format_locale(item.fadeOutAlpha)}"
        binding.toolbar.title = item.baseName
        preparePlayer()
    }

    private fun trimStartToPlayhead() {
        val item = viewModel.currentItem.value ?: return
        val player = playerController ?: return
        // The new start is capped at clipEnd. If less than 1000 ms of clip remains, the change is
        // rejected: with clipEnd 10000 and playhead 9500, only 500 ms would remain, so a toast
        // appears. On success, only the end step's range needs updating.
        val newStart = min(item.clipEnd, player.position)
        if (item.clipEnd - newStart < 1000) {
            Toast.makeText(requireContext(), R.string.tip_clip, Toast.LENGTH_SHORT).show()
            return
        }
        item.clipStart = newStart
        binding?.let { bind ->
            bind.textElapsed.text = item.elapsedText
            bind.stepStart.postUpdate(item.clipStart, false)
            bind.stepEnd.setRange(item.clipStart + 1000, item.duration)
            bind.rangeView.setSelectedRange(item.clipStart, item.clipEnd, false)
            bind.textTotal.text =
                "${format_locale(item.fadeInAlpha)}/${format_locale(item.fadeOutAlpha)}"
        }
        player.fadeTo(item.clipStart, item.fadeInAlpha)
        player.setVolumeRamp(item.clipEnd, item.fadeOutAlpha)
    }

    private fun trimEndToPlayhead() {
        val item = viewModel.currentItem.value ?: return
        val player = playerController ?: return
        val position = player.position
        // A playhead at 0 is treated as the media's end, so with clipStart 4000 and duration 30000
        // the end becomes 30000. Ends less than 1000 ms after the start are rejected.
        val playerposition = if (position == 0L) player.duration else position
        val newEnd = max(item.clipStart, playerposition)
        if (newEnd - item.clipStart < 1000) {
            Toast.makeText(requireContext(), R.string.tip_clip, Toast.LENGTH_SHORT).show()
            return
        }
        item.clipEnd = newEnd
        binding?.let { bind ->
            bind.textElapsed.text = item.elapsedText
            bind.stepStart.setRange(0L, item.clipEnd - 1000)
            bind.stepEnd.postUpdate(item.clipEnd, false)
            bind.rangeView.setSelectedRange(item.clipStart, item.clipEnd, false)
            bind.textTotal.text =
                "${format_locale(item.fadeInAlpha)}/${format_locale(item.fadeOutAlpha)}"
        }
        // During playback, playback restarts at clipStart so the shortened clip is heard from its
        // start.
        if (playing) player.seekToPosition(item.clipStart)
        player.fadeTo(item.clipStart, item.fadeInAlpha)
        player.setVolumeRamp(item.clipEnd, item.fadeOutAlpha)
    }

    private fun showVolumeDialog() {
        val item = viewModel.currentItem.value ?: return
        // Changes are previewed live on the player. Confirming stores the gain in the item.
        // Dismissing restores the player and the label to the stored scale.
        viewModel.dialog = MusicStoreDialog(requireContext(), item.scale, object : MusicStoreDialog.VolumeListener {
            override fun onVolumeChanged(volumeDb: Float) {
                playerController?.setVolume(volumeDb)
            }

            override fun onVolumeConfirmed(volumeGain: Float) {
                viewModel.currentItem.value?.scale = volumeGain
                binding?.textLabel?.text = formatVolume(volumeGain)
                viewModel.dialog = null
            }

            override fun onDismiss() {
                viewModel.currentItem.value?.let {
                    playerController?.setVolume(it.scale)
                    binding?.textLabel?.text = formatVolume(it.scale)
                }
                viewModel.dialog = null
            }
        })
        viewModel.dialog!!.show()
    }

    private fun showRangeDialog() {
        val item = viewModel.currentItem.value ?: return
        // The dialog receives both fade values and the clip length in seconds, so a clipElapsed of
        // 12500 becomes 12.5. A change writes the fades into the item and re-applies them to the
        // player.
        viewModel.dialog = RangeDialog(
            requireContext(),
            item.fadeInAlpha,
            item.fadeOutAlpha,
            item.clipElapsed / 1000f,
            object : RangeDialog.Listener {
                override fun onRangeChanged(fadeInAlpha: Float, fadeOutAlpha: Float) {
                    viewModel.currentItem.value?.apply {
                        this.fadeInDuration = fadeInAlpha
                        this.fadeOutDuration = fadeOutAlpha
                        binding?.textTotal?.text = "${format_locale(this.fadeInAlpha)}/${format_locale(this.fadeOutAlpha)}"
                        playerController?.let { player ->
                            player.fadeTo(this.clipStart, this.fadeInAlpha)
                            player.setVolumeRamp(this.clipEnd, this.fadeOutAlpha)
                        }
                    }
                    viewModel.dialog = null
                }

                override fun onCancel() {
                    viewModel.dialog = null
                }

                override fun onConfirm(startSeconds: Float, durationSeconds: Float) {
                }
            }
        )
        viewModel.dialog!!.show()
    }

    private fun confirmSave() {
        // 确保保存前的最终参数被提交
        if (!commitClipToShared()) {
            return
        }
        viewModel.dialog = RenameDialog(
            sharedViewModel,
            viewModel.currentItem.value,
            requireContext(),
            object : RenameDialog.Listener {
                override fun onConfirm(baseName: String) {
                    // The name is applied only when the source list is non-empty; a null list
                    // counts as empty. On success, both items receive the name, the shared model
                    // reloads, the tertiary list is cleared and loading begins, and
                    // onLoadCompleted later reads the result.
                    if (sharedViewModel.sourceLiveData.value?.size ?: 0 > 0) {
                        viewModel.dialog?.dismiss()
                        viewModel.currentItem.value?.displayName = baseName
                        sharedViewModel.messageLiveData.value?.displayName = baseName
                        sharedViewModel.reload()
                        clearList(sharedViewModel, sharedViewModel.tertiaryLiveData)
                        showExitConfirm()
                    } else {
                        Toast.makeText(
                            requireContext(), getString(R.string.msg_music_value, getString(R.string.newFile)),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onCancel() {
                }
            }
        )
        viewModel.dialog!!.show()
    }

    override fun onPrepared() {
        // Runs when the player has loaded the media. It applies the stored volume, changes the
        // speed only when it differs from 1 by more than 0.01, and sets the fade-in and volume
        // ramp.
        viewModel.currentItem.value?.let { item ->
            playerController?.let { player ->
                player.setVolume(item.scale)
                if (kotlin.math.abs(item.speed - 1f) > 0.01f) player.setSpeed(item.speed)
                player.fadeTo(item.clipStart, item.fadeInAlpha)
                player.setVolumeRamp(item.clipEnd, item.fadeOutAlpha)
            }
        }
    }

    override fun getLogTag(): String {
        return TAG
    }

    /**
     * Called from both onReleaseRequested and onDestroyView. Once the field is null, a second call
     * does nothing.
     */
    private fun releasePlayer() {
        playerController?.release()
        playerController = null
    }

    /**
     * Returns RESULT_OK with the uri as the intent data, which may be null. Nothing happens if the
     * fragment is no longer attached to an activity.
     */
    private fun finishWithResult(uri: Uri?) {
        activity?.apply {
            val resultIntent = Intent().apply { data = uri }
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    companion object {
        private const val TAG = "AudioClipFragment"
    }
}
