/*
 * Shows a dialog with two seek bars that edit a start value and an end value in seconds, in steps
 * of 0.1 s, each with its own pair of step buttons. Every change, whether from a drag or a button,
 * updates startSeconds and endSeconds, moves the bars, refreshes the labels and button states, and
 * reports through Listener.onRangeChanged. A change that raises one value and pushes the sum past
 * durationSeconds pulls the other value down to fit. The toolbar's confirm item reports the final
 * pair, and the navigation button, back or an outside touch report onCancel.
 */
package ui.musicstore

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.Toolbar
import app.media.AppLog
import app.databinding2.ActivityPlayerBinding
import helpers.ClickGuard
import helpers.DialogWindows
import helpers.NumberFormats
import kotlin.math.roundToInt
import app.resources.styleable.DimenAltIds
import app.resources.styleable.IdResIds
import app.resources.styleable.StringAltIds
import app.resources.styleable.StyleAltIds

/**
 * startSeconds and endSeconds are shared by the click, seek-bar and label code; they start at the
 * caller's values unclamped, and both bars use progress = seconds × 10, so 1.25 s becomes progress
 * 13.
 */
class RangeDialog(
    context: Context,
    private var startSeconds: Float,
    private var endSeconds: Float,
    private val durationSeconds: Float,
    private val listener: Listener?
) : AppCompatDialog(context, StyleAltIds.dialog), SeekBar.OnSeekBarChangeListener, View.OnClickListener, Toolbar.OnMenuItemClickListener {

    /**
     * onRangeChanged fires after every step, onConfirm fires from the toolbar confirm item, and
     * onCancel fires from the navigation button or a dialog cancel.
     */
    interface Listener {
        fun onCancel()
        fun onRangeChanged(startSeconds: Float, endSeconds: Float)
        fun onConfirm(startSeconds: Float, endSeconds: Float)
    }

    private lateinit var binding: ActivityPlayerBinding
    /**
     * Upper bound for each value and each bar: five seconds, or the whole duration if that is
     * shorter; with durationSeconds = 3 both bars get max 30.
     */
    private val maxRangeSeconds = Math.min(5F, durationSeconds)

    /**
     * Reads the bars' progress rather than the float fields, so it must run after the bars are
     * moved; it needs binding, so it can only be used once createView has finished.
     */
    private fun updateLabels() {
        val bb = binding
        val p1 = bb.seekBarProgress.progress
        val p2 = bb.seekBarVolume.progress
        // flag is true while both values together, in tenths, stay below the duration, e.g. 21 + 5
        // = 26 < 30 for a 3 s duration; when it is false, buttonNext and buttonRewind are
        // disabled.
        val flag = p1 + p2 < (durationSeconds * 10).roundToInt()

        bb.textTime.text = "${NumberFormats.formatFloat(startSeconds)}s"
        // buttonPrevious and buttonPlay are enabled only above zero, while buttonNext and
        // buttonRewind also need their bar to be below its max.
        bb.buttonPrevious.isEnabled = bb.seekBarProgress.progress != 0
        bb.buttonNext.isEnabled = flag && bb.seekBarProgress.progress < (maxRangeSeconds * 10).roundToInt()

        bb.textLabel.text = "${NumberFormats.formatFloat(endSeconds)}s"
        bb.buttonPlay.isEnabled = bb.seekBarVolume.progress != 0
        bb.buttonRewind.isEnabled = flag && bb.seekBarVolume.progress < (maxRangeSeconds * 10).roundToInt()
    }

    /**
     * Sets the labels and button states itself instead of calling updateLabels, because binding is
     * only assigned at the end.
     */
    private fun createView(): View {
        val inflate = ActivityPlayerBinding.inflate(LayoutInflater.from(context), null, false)

        // Sends the layout's clicks to onClick, which tells the buttons apart by view id.
        inflate.setClickListener(this)
        inflate.toolbar.apply {
            isActivated = true
            setNavigationOnClickListener {
                // Repeated fast taps are dropped, and dismiss does not run the cancel listener, so
                // this path reports onCancel once.
                if (ClickGuard.isFastClick(it)) return@setNavigationOnClickListener
                listener?.onCancel()
                dismiss()
            }
            title = "${context.resources.getString(StringAltIds.rangeStartLabel)}/${context.resources.getString(StringAltIds.rangeEndLabel)}"
            setOnMenuItemClickListener(this@RangeDialog)
        }
        inflate.seekBarProgress.apply {
            max = (maxRangeSeconds * 10).roundToInt()
            // Progress set from code reaches onProgressChanged with fromUser false, so these
            // initial values change no state.
            progress = (startSeconds * 10F).roundToInt()
            setOnSeekBarChangeListener(this@RangeDialog)
        }
        inflate.textTime.text = "${NumberFormats.formatFloat(startSeconds)}s"
        inflate.textPrimary.text = "0s"
        inflate.textSecondary.text = "${NumberFormats.formatFloat(maxRangeSeconds)}s"
        inflate.buttonPrevious.isEnabled = inflate.seekBarProgress.progress != 0
        inflate.seekBarVolume.apply {
            max = (maxRangeSeconds * 10).roundToInt()
            progress = (endSeconds * 10F).roundToInt()
            setOnSeekBarChangeListener(this@RangeDialog)
        }
        inflate.textLabel.text = "${NumberFormats.formatFloat(endSeconds)}s"
        inflate.textDuration.text = "0s"
        inflate.textCurrent.text = "${NumberFormats.formatFloat(maxRangeSeconds)}s"
        inflate.buttonPlay.isEnabled = inflate.seekBarVolume.progress != 0

        // Same sum test as flag in updateLabels, made on the freshly inflated bars.
        val bl = inflate.seekBarProgress.progress + inflate.seekBarVolume.progress < (durationSeconds * 10).roundToInt()
        inflate.buttonNext.isEnabled = bl && inflate.seekBarProgress.progress < (maxRangeSeconds * 10).roundToInt()
        inflate.buttonRewind.isEnabled = bl && inflate.seekBarVolume.progress < (maxRangeSeconds * 10).roundToInt()

        binding = inflate
        return inflate.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.log(TAG, "onCreate")

        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Width -1 is MATCH_PARENT, and the height comes from a dimension resource.
        setContentView(createView(), ViewGroup.LayoutParams(-1, context.resources.getDimensionPixelSize(DimenAltIds.dialogHeight)))
        setOnCancelListener { if (listener != null) listener.onCancel() }

        DialogWindows.setup(this, window)
    }

    override fun onClick(view: View?) {
        if (ClickGuard.isFastClick(view)) {
            return
        }

        val id = view?.id

        if (id != null && id == IdResIds.startMinus) {
            // Lowering a value cannot push the sum past the duration, so only the raising branches
            // rebalance the other value.
            startSeconds = Math.max(0F, startSeconds - 0.1F)
            binding.seekBarProgress.progress = (startSeconds * 10).roundToInt()
            updateLabels()
            listener?.onRangeChanged(startSeconds, endSeconds)
            return
        }

        if (id != null && id == IdResIds.startPlus) {
            startSeconds = Math.min(maxRangeSeconds, startSeconds + 0.1F)
            binding.seekBarProgress.progress = (startSeconds * 10F).roundToInt()
            // With duration 3, start 2.6 and end 0.5, one step gives start 2.7, so end becomes 0.3
            // and its bar moves to 3.
            if (startSeconds + endSeconds > durationSeconds) {
                endSeconds = durationSeconds - startSeconds
                binding.seekBarVolume.progress = (endSeconds * 10F).roundToInt()
            }
            updateLabels()
            listener?.onRangeChanged(startSeconds, endSeconds)
            return
        }

        if (id != null && id == IdResIds.endMinus) {
            endSeconds = Math.max(0F, endSeconds - 0.1F)
            binding.seekBarVolume.progress = (endSeconds * 10).roundToInt()
            updateLabels()
            listener?.onRangeChanged(startSeconds, endSeconds)
            return
        }

        if (id != null && id == IdResIds.endPlus) {
            // Mirrors the start branch: raising end past the duration shrinks start to fit.
            endSeconds = Math.min(maxRangeSeconds, endSeconds + 0.1F)
            binding.seekBarVolume.progress = (endSeconds * 10F).roundToInt()
            if (startSeconds + endSeconds > durationSeconds) {
                startSeconds = durationSeconds - endSeconds
                binding.seekBarProgress.progress = (startSeconds * 10F).roundToInt()
            }
            updateLabels()
            listener?.onRangeChanged(startSeconds, endSeconds)
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val itemId = item?.itemId
        // Any other item is ignored, but it is still reported as handled because the method
        // returns true.
        if (itemId != null && itemId == IdResIds.confirm) {
            listener?.onConfirm(startSeconds, endSeconds)
            dismiss()
        }
        return true
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only drags are handled; the bar moves made below come back with fromUser false, which
        // stops the two bars from driving each other in a loop.
        if (fromUser) {
            val id = seekBar?.id
            if (id != null && id == IdResIds.startSeekBar) {
                // Progress 23 means 2.3 s; the max(0, …) keeps the other value from going negative
                // when this value alone exceeds the duration.
                startSeconds = progress / 10F
                if (startSeconds + endSeconds > durationSeconds) {
                    endSeconds = Math.max(0F, durationSeconds - startSeconds)
                    binding.seekBarVolume.progress = (endSeconds * 10).roundToInt()
                }
                listener?.onRangeChanged(startSeconds, endSeconds)
                updateLabels()
                return
            }
            if (id != null && id == IdResIds.endSeekBar) {
                endSeconds = progress / 10F
                if (startSeconds + endSeconds > durationSeconds) {
                    startSeconds = Math.max(0F, durationSeconds - endSeconds)
                    binding.seekBarProgress.progress = (startSeconds * 10).roundToInt()
                }
                listener?.onRangeChanged(startSeconds, endSeconds)
                updateLabels()
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    companion object {
        private const val TAG = "MusicStoreDialog"
    }
}
