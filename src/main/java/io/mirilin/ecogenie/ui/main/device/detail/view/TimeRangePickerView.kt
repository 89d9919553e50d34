/*
 * Builds in code a row of start time, separator and end time, with each time shown as HH:MM from
 * four public hour and minute fields. The separator is centered, and the two time texts stretch to
 * fill the space on either side of it. Tapping a time text goes to a TimeTextClickListener that
 * holds this picker and 0 for the start or 1 for the end. Changing the fields is silent: callers
 * redraw with updateTimeText and report the new range with notifyTimeRangeChanged.
 */
package io.mirilin.ecogenie.ui.main.device.detail.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import io.mirilin.ecogenie.R
import clicks.TimeTextClickListener

class TimeRangePickerView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    private val separatorText: TextView
    private val fromTimeText: TextView
    private val toTimeText: TextView

    /**
     * Gets fromHour, fromMinute, toHour and toMinute in that order, and only through
     * notifyTimeRangeChanged.
     */
    var onTimeRangeChangedListener: ((Int, Int, Int, Int) -> Unit)? = null
    var onTimePickerRequestListener: ((Boolean, Int, Int) -> Unit)? = null

    /**
     * Setting these fields neither redraws the texts nor notifies the listener. Call
     * updateTimeText and notifyTimeRangeChanged afterwards.
     */
    var fromHour: Int = 0
    var fromMinute: Int = 0
    /**
     * The default end of 24:00 makes the first drawn range 00:00 - 24:00, the whole day.
     */
    var toHour: Int = 24
    var toMinute: Int = 0

    init {
        // 구분자 텍스트
        separatorText = TextView(context).apply {
            // Views built in code have no id, and the time texts' constraints refer to this one by
            // id, so it is generated first.
            id = View.generateViewId()
            text = " - "
            setTextAppearance(R.style.TextAppearance_Gold_Body1)
            typeface = Typeface.DEFAULT
            // setPadding takes pixels, so this spacing does not scale with screen density.
            setPadding(10, 8, 10, 8)
        }

        // 시작 시간 레이아웃
        fromTimeText = TextView(context).apply {
            id = View.generateViewId()
            setTextAppearance(R.style.TextAppearance_Gold_Body1)
            typeface = Typeface.DEFAULT
            gravity = Gravity.CENTER
            setPadding(16, 8, 8, 8)
            background = ContextCompat.getDrawable(context, R.drawable.button_border_background)

            // 리플 효과 추가
            val typedValue = TypedValue()
            // Resolves the theme's selectable background to a resource id so the ripple draws
            // above the border background.
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
            foreground = ContextCompat.getDrawable(context, typedValue.resourceId)

            // 클릭 가능하도록 설정
            isClickable = true
            isFocusable = true

            // Inside apply, this is the TextView, so the picker is named with
            // this@TimeRangePickerView.
            setOnClickListener(TimeTextClickListener(this@TimeRangePickerView, 0))
        }

        // 끝 시간 레이아웃
        toTimeText = TextView(context).apply {
            id = View.generateViewId()
            setTextAppearance(R.style.TextAppearance_Gold_Body1)
            typeface = Typeface.DEFAULT
            gravity = Gravity.CENTER
            setPadding(8, 8, 16, 8)
            background = ContextCompat.getDrawable(context, R.drawable.button_border_background)

            // 리플 효과 추가
            val typedValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
            foreground = ContextCompat.getDrawable(context, typedValue.resourceId)

            isClickable = true
            isFocusable = true

            setOnClickListener(TimeTextClickListener(this@TimeRangePickerView, 1))
        }


        // 뷰 추가
        addView(separatorText, LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })

        // MATCH_CONSTRAINT with its start at the parent and its end at the separator makes the
        // width span the whole left side.
        addView(fromTimeText, LayoutParams(
            LayoutParams.MATCH_CONSTRAINT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = LayoutParams.PARENT_ID
            endToStart = separatorText.id
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })

        addView(toTimeText, LayoutParams(
            LayoutParams.MATCH_CONSTRAINT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            startToEnd = separatorText.id
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })

        // Draws the defaults once all three views exist.
        updateTimeText()
    }

    fun getFromTime(): Pair<Int, Int> = Pair(fromHour, fromMinute)
    fun getToTime(): Pair<Int, Int> = Pair(toHour, toMinute)

    fun updateTimeText() {
        // %02d pads each value to two digits, so 9 and 5 give 09:05.
        fromTimeText.text = String.format("%02d:%02d", fromHour, fromMinute)
        toTimeText.text = String.format("%02d:%02d", toHour, toMinute)
    }

    fun notifyTimeRangeChanged() {
        // Does nothing when no listener is set.
        onTimeRangeChangedListener?.invoke(fromHour, fromMinute, toHour, toMinute)
    }

    companion object {
        private const val MIN_HOUR = 0
    }
}
