/*
 * Shows a volume dialog with a seek bar from 0 to 200 percent, two step buttons and a toolbar with
 * close and confirm actions. The float volume and the seek bar progress are kept in step by the
 * rule progress = round(volume * 100), and buttonBack and buttonMenu are disabled at the two ends
 * of the range. Each user change is reported through onVolumeChanged. Confirming reports
 * onVolumeConfirmed and dismisses, while closing or cancelling reports onDismiss.
 * createContentView runs from onCreate and must finish before any click or seek handler touches
 * binding.
 */
package ui.musicstore

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.Toolbar
import app.databinding2.ActivityToolbarBinding
import app.media.AppLog
import app.resources.styleable.DimenAltIds
import app.resources.styleable.IdResIds
import app.resources.styleable.StyleAltIds
import helpers.ClickGuard
import helpers.DialogWindows
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * volume is a factor, so 1.0f shows as 100% and 2.0f as 200%.
 */
class MusicStoreDialog(context: Context, private var volume: Float, private val listener: VolumeListener?) : AppCompatDialog(
    context,
    StyleAltIds.dialogTheme
), SeekBar.OnSeekBarChangeListener, View.OnClickListener,
    Toolbar.OnMenuItemClickListener {

    /**
     * Assigned at the end of createContentView.
     */
    private lateinit var binding: ActivityToolbarBinding

    /**
     * listener is nullable, so every callback is invoked with a safe call.
     */
    interface VolumeListener {
        fun onVolumeChanged(volume: Float)
        fun onVolumeConfirmed(volume: Float)
        fun onDismiss()
    }

    private fun createContentView(): View {
        val layoutInflater = LayoutInflater.from(context)
        val binding = ActivityToolbarBinding.inflate(
            layoutInflater, null, false
        )
        // Makes this dialog the binding's click listener, so the layout's click bindings reach
        // onClick.
        binding.setClickListener(this)
        binding.toolbar.isActivated = true
        binding.toolbar.setNavigationOnClickListener { view: View ->
            onCloseClick(
                view
            )
        }
        binding.toolbar.setOnMenuItemClickListener(this)

        // The seek bar works in percent, the volume as a factor (1.0 = 100%)
        binding.seekBarProgress.max = MAX_VOLUME_RESOLUTION
        // For example, a volume of 0.755f gives 75.5, which rounds to 76.
        binding.seekBarProgress.progress = (volume * 100).roundToInt()
        binding.seekBarProgress.setOnSeekBarChangeListener(this)
        binding.textCount.text = "${binding.seekBarProgress.progress}%"

        // buttonBack is off at 0 and buttonMenu is off at 200, the seek bar maximum.
        binding.buttonBack.isEnabled = binding.seekBarProgress.progress != 0

        binding.buttonMenu.isEnabled = binding.seekBarProgress.progress != MAX_VOLUME_RESOLUTION
        this.binding = binding
        return binding.root
    }

    private fun onCloseClick(view: View) {
        // Ignore clicks that follow each other too quickly
        if (ClickGuard.isFastClick(view)) {
            return
        }

        listener?.onDismiss()
        dismiss()
    }

    /**
     * A cancel from the back key or an outside touch bypasses onCloseClick, so onDismiss is
     * reported here as well.
     */
    private fun onCancelled(di: DialogInterface) {
        listener?.onDismiss()
    }

    override fun onClick(view: View?) {
        // Ignore clicks that follow each other too quickly
        if (ClickGuard.isFastClick(view)) {
            return
        }

        if (view?.id == IdResIds.volumeDown) {
            // Each step is one percent. For example, 0.005f minus 0.01f is clamped to 0.
            volume = max(0.0f, volume - VOLUME_STEP)
            // Rounding here absorbs the float drift that builds up from repeated 0.01f steps.
            binding.seekBarProgress.progress = (volume * 100).roundToInt()
            binding.textCount.text = "${binding.seekBarProgress.progress}%"
            binding.buttonBack.isEnabled = binding.seekBarProgress.progress != 0
            binding.buttonMenu.isEnabled = binding.seekBarProgress.progress != MAX_VOLUME_RESOLUTION
            listener?.onVolumeChanged(volume)
        } else if (view?.id == IdResIds.volumeUp) {
            // Capped at 2.0f to match the 200 maximum of the seek bar.
            volume = min(2.0f, volume + VOLUME_STEP)
            binding.seekBarProgress.progress = (volume * 100).roundToInt()
            binding.textCount.text = "${binding.seekBarProgress.progress}%"
            binding.buttonBack.isEnabled = binding.seekBarProgress.progress != 0
            binding.buttonMenu.isEnabled = binding.seekBarProgress.progress != MAX_VOLUME_RESOLUTION
            listener?.onVolumeChanged(volume)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.log(TAG, "onCreate")
        // An outside touch cancels the dialog and so triggers onCancelled.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // The width fills the parent and the height comes from a dimension resource.
        setContentView(
            createContentView(),
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.resources.getDimensionPixelSize(DimenAltIds.dialogHeight)
            )
        )
        setOnCancelListener { di: DialogInterface -> onCancelled(di) }
        // Runs after setContentView, once the window holds its content.
        DialogWindows.setup(this, window)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Other items are consumed without action, because the method always returns true.
        if (item?.itemId == IdResIds.confirm) {
            listener?.onVolumeConfirmed(volume)
            dismiss()
        }

        return true
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Setting progress from code in onClick also fires this callback with fromUser false, so
        // this check prevents a second onVolumeChanged.
        if (fromUser) {
            // For example, a progress of 150 gives a volume of 1.5f.
            volume = progress.toFloat() / 100
            listener?.onVolumeChanged(volume)
            binding.textCount.text = "$progress%"
            binding.buttonBack.isEnabled = binding.seekBarProgress.progress != 0
            binding.buttonMenu.isEnabled = binding.seekBarProgress.progress != MAX_VOLUME_RESOLUTION
        }
    }

    /**
     * Empty because SeekBar.OnSeekBarChangeListener requires it.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    companion object {
        private const val TAG = "MusicStoreDialog"

        private const val VOLUME_STEP = 0.01f
        /**
         * The seek bar maximum, which corresponds to a volume of 2.0f.
         */
        private const val MAX_VOLUME_RESOLUTION = 200
    }
}
