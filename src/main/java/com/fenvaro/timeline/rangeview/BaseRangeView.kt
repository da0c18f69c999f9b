package com.fenvaro.timeline.rangeview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.drag.DragState
import com.fenvaro.cutter1.R

/**
 * A timeline from minValue to maxValue with a selected range between a left and a right handle.
 * Dragging a handle moves that end (keeping minGap between them); the drag is reported to the
 * DraggingChangeListener while it runs and once more when it ends (DRAGGING_RANGE_END), then
 * NO_DRAGGING.
 */
abstract class BaseRangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface DraggingChangeListener {
        /**
         * leftSeek/rightSeek are the handles' x; currentLeftValue/currentRightValue the range.
         * For seek and range-end events, min carries the seek value and max its x.
         */
        fun onDragStateChanged(
            state: DragState?,
            leftSeek: Float,
            rightSeek: Float,
            currentLeftValue: Float,
            currentRightValue: Float,
            min: Float,
            max: Float
        )
    }

    protected var minValue = 0f
    protected var maxValue = 1f
    protected var minGap = 0f
    var leftValue = 0f
        protected set
    var rightValue = 1f
        protected set
    protected var dragState: DragState = DragState.NO_DRAGGING
    private var listener: DraggingChangeListener? = null

    protected val handleWidth = 12 * resources.displayMetrics.density
    private val touchSlop = 24 * resources.displayMetrics.density
    private val shadePaint = Paint().apply { color = ContextCompat.getColor(context, R.color.editorShade) }
    private val handlePaint = Paint().apply { color = ContextCompat.getColor(context, R.color.editorHandle) }

    fun setRangeDraggingChangeListener(listener: DraggingChangeListener?) {
        this.listener = listener
    }

    /** Bounds of the timeline and the smallest allowed range. */
    fun setRangeBounds(min: Float, max: Float, gap: Float) {
        minValue = min
        maxValue = if (max > min) max else min + 1f
        minGap = gap
        leftValue = leftValue.coerceIn(minValue, maxValue)
        rightValue = rightValue.coerceIn(leftValue, maxValue)
        invalidate()
    }

    /** Sets the range (clamped to the bounds); resetSeek also puts the seek mark at its start. */
    open fun setSelectedRange(start: Long, end: Long, resetSeek: Boolean) {
        leftValue = start.toFloat().coerceIn(minValue, maxValue)
        rightValue = end.toFloat().coerceIn(leftValue, maxValue)
        invalidate()
    }

    protected val contentLeft: Float get() = paddingLeft + handleWidth
    protected val contentWidth: Float get() = (width - paddingLeft - paddingRight - 2 * handleWidth).coerceAtLeast(1f)

    fun valueToX(value: Float): Float =
        contentLeft + (value - minValue) / (maxValue - minValue) * contentWidth

    fun xToValue(x: Float): Float =
        (minValue + (x - contentLeft) / contentWidth * (maxValue - minValue)).coerceIn(minValue, maxValue)

    protected fun notify(state: DragState, min: Float, max: Float) {
        listener?.onDragStateChanged(state, valueToX(leftValue), valueToX(rightValue), leftValue, rightValue, min, max)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val l = valueToX(leftValue)
        val r = valueToX(rightValue)
        val h = height.toFloat()
        canvas.drawRect(contentLeft, 0f, l, h, shadePaint)
        canvas.drawRect(r, 0f, contentLeft + contentWidth, h, shadePaint)
        canvas.drawRect(l - handleWidth, 0f, l, h, handlePaint)
        canvas.drawRect(r, 0f, r + handleWidth, h, handlePaint)
    }

    /** What a touch away from both handles starts; the base view ignores it. */
    protected open fun onTouchAway(event: MotionEvent): Boolean = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val x = event.x
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val dl = kotlin.math.abs(x - (valueToX(leftValue) - handleWidth / 2))
                val dr = kotlin.math.abs(x - (valueToX(rightValue) + handleWidth / 2))
                dragState = when {
                    dl <= touchSlop && dl <= dr -> DragState.DRAGGING_LEFT_TOGGLE
                    dr <= touchSlop -> DragState.DRAGGING_RIGHT_TOGGLE
                    else -> return onTouchAway(event)
                }
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> when (dragState) {
                DragState.DRAGGING_LEFT_TOGGLE -> {
                    leftValue = xToValue(x).coerceIn(minValue, (rightValue - minGap).coerceAtLeast(minValue))
                    onRangeMoved()
                    notify(dragState, leftValue, valueToX(leftValue))
                }
                DragState.DRAGGING_RIGHT_TOGGLE -> {
                    rightValue = xToValue(x).coerceIn((leftValue + minGap).coerceAtMost(maxValue), maxValue)
                    onRangeMoved()
                    notify(dragState, rightValue, valueToX(rightValue))
                }
                else -> return onTouchAway(event)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> when (dragState) {
                DragState.DRAGGING_LEFT_TOGGLE, DragState.DRAGGING_RIGHT_TOGGLE -> {
                    onRangeEnd()
                    dragState = DragState.NO_DRAGGING
                    notify(DragState.NO_DRAGGING, 0f, 0f)
                }
                else -> return onTouchAway(event)
            }
        }
        invalidate()
        return true
    }

    protected open fun onRangeMoved() {}

    /** Reports the end of a handle drag (DRAGGING_RANGE_END). */
    protected open fun onRangeEnd() {
        notify(DragState.DRAGGING_RANGE_END, leftValue, valueToX(leftValue))
    }
}
