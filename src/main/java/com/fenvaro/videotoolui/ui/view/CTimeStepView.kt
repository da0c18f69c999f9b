/*
 * Builds a row of a left arrow, a time label and a right arrow, where each arrow moves a
 * millisecond position by 100 ms within minValue..maxValue. Arrow clicks and outside callers both
 * go through postUpdate. On the UI thread it clamps the time, enables only the arrows that still
 * have a full step of room, formats the label and stores the result as position. setRange changes
 * the bounds without redrawing, so a later postUpdate is needed to apply them. listener hears only
 * changes marked as coming from the user.
 */
package com.fenvaro.videotoolui.ui.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.media.TimeFormatter
import app.resources.styleable.DrawableAltIds
import app.resources.styleable.StyleableAttrIds
import helpers.ClickGuard
import utils.resolveSelectableBackground

class CTimeStepView : ConstraintLayout, View.OnClickListener {
    /**
     * Bounds are in milliseconds and default to 0..50000. setRange checks new values, but
     * assigning these properties directly does not.
     */
    var minValue: Long = 0
    var maxValue: Long = 50000
    private lateinit var leftBtn: View
    private lateinit var rightBtn: View
    private lateinit var centerTime: TextView

    /**
     * The last clamped time shown. The arrows step from this value.
     */
    private var position = 0L

    var listener: OnTimeChangeListener? = null

    constructor(context: Context) : super(context) {
        initViews(context, null, -1, -1)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs, -1, -1)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context, attrs, defStyleAttr, -1)
    }

    private fun initViews(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) {
        val arr = context.obtainStyledAttributes(
            attrs,
            StyleableAttrIds.timeStepView,
            defStyleAttr,
            defStyleRes
        )

        // The defaultValue attribute is read as a pixel dimension and used as the start margin of
        // the label and the right arrow. It is 0 when absent.
        val gap = if (arr.hasValue(StyleableAttrIds.defaultValue)) {
            arr.getDimensionPixelSize(
                StyleableAttrIds.defaultValue,
                0
            )
        } else 0

        val textColor = if (arr.hasValue(StyleableAttrIds.textColor)) {
            arr.getColor(
                StyleableAttrIds.textColor,
                Color.WHITE
            )
        } else Color.WHITE

        // Raw pixels, applied with COMPLEX_UNIT_PX below, so an unset attribute gives 20 px, not
        // 20 sp.
        val textSize = if (arr.hasValue(StyleableAttrIds.textSize)) {
            arr.getDimension(
                StyleableAttrIds.textSize, 20f
            )
        } else 20f

        leftBtn = AppCompatImageButton(context).apply {
            id = View.generateViewId()
            setImageResource(DrawableAltIds.app_video_tool_ui_left_arrow)
            setPadding(10, 10, 10, 10)
            background =
                resolveSelectableBackground(this, android.R.attr.selectableItemBackgroundBorderless)
            setOnClickListener(this@CTimeStepView)
        }

        centerTime = AppCompatTextView(context).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            setTextColor(textColor)
            // A fixed width of four ems keeps the label steady as the digits change. Text that
            // overflows ends in an ellipsis.
            setEms(4)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            textDirection = TEXT_DIRECTION_LOCALE

        }.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

        rightBtn = AppCompatImageButton(context).apply {
            id = View.generateViewId()
            setImageResource(DrawableAltIds.app_video_tool_ui_right_arrow)
            setPadding(10, 10, 10, 10)
            background =
                resolveSelectableBackground(this, android.R.attr.selectableItemBackgroundBorderless)
            setOnClickListener(this@CTimeStepView)
        }
        val ctlp = LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // 0 equals ConstraintLayout's PARENT_ID, which pins the left arrow to the parent's
            // start.
            startToStart = 0
        }
        val clp = LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            startToEnd = leftBtn.id
            topToTop = leftBtn.id
            bottomToBottom = leftBtn.id
            marginStart = gap
        }
        val crlp = LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = gap
            // Because it is constrained to both the label's end and the parent's end, the right
            // arrow sits centered in the space between them.
            startToEnd = centerTime.id
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = leftBtn.id
            bottomToBottom = leftBtn.id
        }

        arr.recycle()
        addView(leftBtn, ctlp)
        addView(centerTime, clp)
        addView(rightBtn, crlp)

    }

    fun postUpdate(
        time: Long,
        fromUser: Boolean,
    ) {
        // The work is posted, so position and the label change only after this call returns and
        // the message queue reaches the block.
        post {
            val clampedPosition = time.coerceIn(minValue, maxValue)
            // An arrow stays enabled only while a 100 ms step remains inside the range
            if (clampedPosition < minValue + 100) {
                leftBtn.isEnabled = false
                rightBtn.isEnabled =
                    clampedPosition < maxValue - 100
            } else if (clampedPosition > maxValue - 100) {
                leftBtn.isEnabled =
                    clampedPosition > minValue + 100
                rightBtn.isEnabled = false
            } else {
                leftBtn.isEnabled = true
                rightBtn.isEnabled = true
            }

            centerTime.text = TimeFormatter.formatDuration(clampedPosition, true)
            position = clampedPosition
            // Outside calls with fromUser false update the display without notifying anyone. Arrow
            // clicks pass true.
            if (fromUser) {
                listener?.onTimeChanged(clampedPosition)
            }
        }
    }

    fun setRange(minTime: Long, maxTime: Long) {
        // Invalid pairs are dropped without notice. A minimum equal to the maximum is accepted,
        // and it disables both arrows on the next update.
        if (minTime > maxTime || minTime < 0) return
        this.maxValue = maxTime
        this.minValue = minTime
    }

    interface OnTimeChangeListener {
        fun onTimeChanged(timeMs: Long)
    }

    override fun onClick(v: View?) {
        // ClickGuard drops rapid repeat taps before any step is taken.
        if (ClickGuard.isFastClick(v)) return
        if (v == leftBtn) {
            postUpdate(position - 100, true)
        } else if (v == rightBtn) {
            postUpdate(position + 100, true)
        }
    }

    companion object

}
