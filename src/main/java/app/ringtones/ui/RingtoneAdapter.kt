/*
 * Shows ringtones as RecyclerView rows that are either idle (play icon and subtitle) or expanded
 * into a playing state (slider, progress text, action buttons and highlight colour). A full bind
 * goes through RingtoneViewHolder.bind, which wires every click and seek gesture to
 * RingtoneActionListener. Partial refreshes arrive as integer bit-flag payloads and call narrower
 * holder methods. Two pieces of adapter state drive the rows: playingPosition, set when a row is
 * tapped, picks the expanded row on bind, and highlightedPosition, moved by animatePlayIcon, picks
 * which row gets the highlight colour on background payloads.
 */
package app.ringtones.ui

import app.media.TimeFormatter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LinearControlsBinding
import app.media2.ColorIds
import app.media2.DrawableIds
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.BaseOnSliderTouchListener
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.google.android.material.color.MaterialColors
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import viewmodel.Ringtone

/**
 * Items are declared nullable, but every bind path dereferences them with !!, so the list must
 * hold no nulls at the positions being bound.
 */
class RingtoneAdapter(
    private val context: Context,
    private val listener: RingtoneActionListener,
    private val scrollToPositionCallback: ((Int) -> Unit)?,
) : ListAdapter<Ringtone?, RingtoneAdapter.RingtoneViewHolder>(Ringtone.diffCallback.create()) {
    /**
     * Callbacks the host implements. Positions passed through them come from the row at the moment
     * of the tap, except for onFavoriteToggled.
     */
    interface RingtoneActionListener {
        fun onRingtoneBound(item: Ringtone, binding: LinearControlsBinding)
        fun onSetAsPhoneRingtone(item: Ringtone)
        fun onSetAsNotificationRingtone(item: Ringtone)
        fun onSetAsAlarmRingtone(item: Ringtone)
        fun onSetAsContactRingtone(item: Ringtone)
        fun onFavoriteToggled(position: Int, id: Long, isFavorite: Boolean)
        fun onSeekStarted()
        fun onSeekCommitted(item: Ringtone, positionMs: Int)
        fun onItemSelected(position: Int, item: Ringtone, binding: LinearControlsBinding)
    }

    /**
     * Adapter position of the last tapped row, or NO_POSITION for none. The click handlers change
     * it without notifying, so the expanded state only moves when the host causes a rebind.
     */
    private var playingPosition = RecyclerView.NO_POSITION
    /**
     * Row painted with colorControlHighlight when a PAYLOAD_UPDATE_BG_COLOR payload is handled;
     * stays null until animatePlayIcon first sees a playing item.
     */
    var highlightedPosition: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RingtoneViewHolder {
        val binding = LinearControlsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RingtoneViewHolder(binding)
    }

    /**
     * Full bind; the position is passed so bind can compare it with playingPosition.
     */
    override fun onBindViewHolder(holder: RingtoneViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(position, item!!)
    }

    override fun onBindViewHolder(
        holder: RingtoneViewHolder, position: Int, payloads: MutableList<Any?>
    ) {
        // With no payloads, super forwards to the two-argument overload, giving a full rebind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        val item = getItem(position)
        // A payload may combine several flags, so each is tested bitwise. For example, 18 animates
        // the icon and recolours the background. Animate beats update, so 3 only animates.
        for (payload: Any? in payloads) {
            if (payload !is Int) continue
            if (payload and PAYLOAD_ANIMATE_PLAY_ICON != 0) {
                holder.animatePlayIcon(item!!)
            } else if (payload and PAYLOAD_UPDATE_PLAY_ICON != 0) {
                holder.updatePlayIcon(item!!)
            }
            if (payload and PAYLOAD_UPDATE_FAVORITE_ICON != 0) holder.updateFavorite(item!!)
            // The colour is chosen by comparing this row's position with highlightedPosition;
            // every other row gets colorE.
            if (payload and PAYLOAD_UPDATE_BG_COLOR != 0) {
                holder.container.setBackgroundColor(
                    if (position == highlightedPosition)
                        MaterialColors.getColor(holder.container, com.google.android.material.R.attr.colorControlHighlight)
                    else
                        context.getColor(ColorIds.colorE)
                )
            }
        }
    }

    inner class RingtoneViewHolder(val binding: LinearControlsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Reassigned on each bind before use, from the item's formatted duration.
         */
        lateinit var durationString: String
        val container: ConstraintLayout = binding.container
        val playButton: MaterialButton = binding.btn
        val titleText: MaterialTextView = binding.tvTitle
        val subTitleText: MaterialTextView = binding.tvSubTitle
        val progressSlider: Slider = binding.progress
        val phoneButton: MaterialButton = binding.btnSetAsPhoneRingtone
        val notificationButton: MaterialButton = binding.btnSetAsNotificationRingtone
        val alarmButton: MaterialButton = binding.btnSetAsAlarmRingtone
        val contactButton: MaterialButton = binding.btnSetAsContactRingtone
        val favoriteButton: MaterialButton = binding.btnSetAsFavoriteRingtone

        /**
         * Holders are recycled, so this rebinds text, listeners and state from the new item each
         * time.
         */
        fun bind(position: Int, item: Ringtone) {
            durationString = item.formattedDuration()
            titleText.text = item.title()

            subTitleText.text = """$durationString | ${item.artist()}"""
            // Without clearing, a recycled row would keep the previous item's touch listener and
            // report seeks for that item too.
            progressSlider.clearOnSliderTouchListeners()
            progressSlider.addOnSliderTouchListener(
                object : Slider.OnSliderTouchListener {
                    override fun onStartTrackingTouch(slider: Slider) {
                        listener.onSeekStarted()
                    }

                    override fun onStopTrackingTouch(slider: Slider) {
                        // Slider value is treated as a percentage of the duration: value 50 with
                        // duration 30000 gives 15000.
                        val progress = (slider.value * item.duration() / 100).toInt()
                        listener.onSeekCommitted(item, progress)
                    }
                })

            // Percentage times duration, over 100 and then 1000, gives seconds. Value 50 with
            // duration 30000 yields 15 seconds, shown as "00:15".
            progressSlider.setLabelFormatter { value: Float ->
                val totalSeconds = (value * item.duration() / 100000).toInt()
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                String.format("%02d:%02d", minutes, seconds)
            }

            // Only the row whose position equals playingPosition reports itself to the host and is
            // expanded; all others are collapsed.
            if (playingPosition == position) {
                listener.onRingtoneBound(item, binding)
                showPlayingState(binding, item)
            } else {
                showIdleState(binding, item)
            }

            // These handlers read the row's position when tapped, so it stays right when items
            // move without this row being rebound.
            container.setOnClickListener { v: View? ->
                playingPosition = bindingAdapterPosition
                listener.onItemSelected(bindingAdapterPosition, item, binding)
            }
            playButton.setOnClickListener { v: View? ->
                playingPosition = bindingAdapterPosition
                listener.onItemSelected(bindingAdapterPosition, item, binding)
            }
            phoneButton.setOnClickListener { v: View? ->
                listener.onSetAsPhoneRingtone(
                    item
                )
            }
            notificationButton.setOnClickListener { v: View? -> listener.onSetAsNotificationRingtone(item) }
            alarmButton.setOnClickListener { v: View? ->
                listener.onSetAsAlarmRingtone(
                    item
                )
            }
            contactButton.setOnClickListener { v: View? ->
                listener.onSetAsContactRingtone(
                    item
                )
            }

            favoriteButton.setSelected(item.isFavorite())
            // The button's own selected state is not flipped here; it follows the item when bind
            // or updateFavorite runs again. The position passed is the one from the last bind.
            favoriteButton.setOnClickListener { view: View? ->
                val newFavoriteState = !(view as MaterialButton).isSelected
                listener.onFavoriteToggled(position, item.id(), newFavoriteState)
            }
        }

        /**
         * While the item is loading, a spinner replaces the icon after a 200 ms delay. Otherwise
         * the icon is the play-to-pause drawable when playing and the play icon when not, set
         * without starting any animation.
         */
        fun updatePlayIcon(item: Ringtone) {
            if (item.isLoading()) {
                val context = itemView.context

                val indicatorSpec = CircularProgressIndicatorSpec(
                    context, null, 0, com.google.android.material.R.style.Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall
                )
                indicatorSpec.trackColor = -1
                indicatorSpec.indicatorColors = intArrayOf(
                    Color.parseColor("#8fcdfd")
                )

                val progressDrawable = IndeterminateDrawable.createCircularDrawable(context, indicatorSpec)

                // The delayed task re-reads the holder's current position and item, because the
                // row may be rebound or the load may finish within 200 ms. The spinner is only
                // applied if that item is still loading. Any exception, such as from a position no
                // longer in the list, is caught and printed.
                runCatching {
                    Handler(Looper.getMainLooper()).postDelayed({
                        try {
                            val currentPosition = getBindingAdapterPosition()
                            val currentItem = getItem(currentPosition)

                            // Only update if still loading
                            if (currentItem!!.isLoading()) {
                                playButton.setIcon(progressDrawable)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, 200L)
                }
            } else {
                val iconRes =
                    if (item.isPlaying())
                        DrawableIds.ic_anim_play_to_pause
                    else
                        DrawableIds.ic_play

                playButton.setIconResource(iconRes)
            }
        }

        fun updateFavorite(item: Ringtone) {
            favoriteButton.setSelected(item.isFavorite())
        }

        /**
         * Sets the play button to the icon matching the new state and starts it when it is an
         * animated vector, then moves the row highlight when needed.
         */
        fun animatePlayIcon(item: Ringtone) {
            // Set the target icon
            playButton.setIconResource(
                if (item.isPlaying())
                    DrawableIds.ic_play
                else
                    DrawableIds.ic_anim_play_to_pause
            )

            // Start its animation
            val icon = playButton.getIcon()

            // Both the platform and the compat animated drawable classes are checked, since either
            // may be returned for the resource.
            if (icon is AnimatedVectorDrawable) {
                icon.start()
            } else if (icon is AnimatedVectorDrawableCompat) {
                icon.start()
            }

            // The highlight moves only when a playing item is on a row other than the current
            // highlight. For example, with highlight on 2 and row 5 starting, highlightedPosition
            // becomes 5, and the posted task notifies rows 5 and 2.
            val previousPosition = highlightedPosition
            val currentPosition = getBindingAdapterPosition()
            if (previousPosition == null || previousPosition != currentPosition) {
                if (item.isPlaying()) {
                    val oldPosition = previousPosition

                    highlightedPosition = getBindingAdapterPosition()

                    // Notifications are posted rather than made inline, because this runs inside a
                    // payload bind and RecyclerView rejects notify calls while it is computing a
                    // layout.
                    Handler(
                        Looper
                            .getMainLooper()
                    ).post {
                        // Position is read again when the task runs, in case rows moved since it
                        // was posted.
                        val newPosition = getBindingAdapterPosition()
                        notifyItemChanged(
                            newPosition,
                            PAYLOAD_UPDATE_BG_COLOR
                        )

                        if (oldPosition != null) {
                            notifyItemChanged(
                                oldPosition,
                                PAYLOAD_UPDATE_BG_COLOR
                            )
                        }
                    }
                }
            }
        }

        /**
         * Each reset is guarded by the current visibility, so only a row that was expanded has its
         * progress text, slider and background restored. The text is reset to zero over the full
         * duration.
         */
        fun showIdleState(binding: LinearControlsBinding, item: Ringtone) {
            binding.btn.setIconResource(DrawableIds.ic_play)
            if (binding.tvSubTitle.visibility == View.INVISIBLE) {
                binding.tvSubTitle.visibility = View.VISIBLE
            }
            if (binding.tvProgress.visibility == View.VISIBLE) {
                binding.tvProgress.visibility = View.GONE
                binding.tvProgress.text = String.format(
                    "%s / %s", TimeFormatter.format(0L), TimeFormatter.format(item.duration())
                )
            }
            if (binding.progress.visibility == View.VISIBLE) {
                binding.progress.visibility = View.GONE
                binding.progress.setValue(0f)
            }
            if (binding.flowBtns.visibility == View.VISIBLE) {
                binding.flowBtns.visibility = View.GONE
                binding.container
                    .setBackgroundColor(
                        context.getColor(ColorIds.colorE)
                    )
            }
        }

        /**
         * Expands the row: the icon is chosen and animated as in animatePlayIcon, and the progress
         * views and buttons are shown.
         */
        fun showPlayingState(binding: LinearControlsBinding, item: Ringtone) {
            if (item.isPlaying()) binding.btn.setIconResource(DrawableIds.ic_play)
            else binding.btn.setIconResource(DrawableIds.ic_anim_play_to_pause)

            // Start the icon animation
            val icon = binding.btn.getIcon()

            if (icon is AnimatedVectorDrawable) {
                icon.start()
            } else if (icon is AnimatedVectorDrawableCompat) {
                icon.start()
            }

            // INVISIBLE rather than GONE keeps the subtitle's space in the layout while the
            // progress views show.
            if (binding.tvSubTitle.visibility == View.VISIBLE) {
                binding.tvSubTitle.visibility = View.INVISIBLE
            }
            if (binding.tvProgress.visibility != View.VISIBLE) binding.tvProgress.visibility =
                View.VISIBLE
            if (binding.progress.visibility != View.VISIBLE) binding.progress.visibility =
                View.VISIBLE
            // The highlight colour is applied only when the buttons change from hidden to visible,
            // so it pairs with the colorE reset in showIdleState.
            if (binding.flowBtns.visibility != View.VISIBLE) {
                binding.flowBtns.visibility = View.VISIBLE
                binding.container.setBackgroundColor(MaterialColors.getColor(binding.container, com.google.android.material.R.attr.colorControlHighlight))
            }
        }
    }

    /**
     * Does not notify; rows already expanded stay so until they are rebound.
     */
    fun resetPlayingPosition() {
        playingPosition = RecyclerView.NO_POSITION
    }

    companion object {
        /**
         * Each flag is a distinct bit, so several can be OR-ed into one payload and tested
         * separately in the payload bind.
         */
        private const val PAYLOAD_UPDATE_PLAY_ICON = 1
        private const val PAYLOAD_ANIMATE_PLAY_ICON = 2
        private const val PAYLOAD_UPDATE_FAVORITE_ICON = 8
        private const val PAYLOAD_UPDATE_BG_COLOR = 16
    }
}
