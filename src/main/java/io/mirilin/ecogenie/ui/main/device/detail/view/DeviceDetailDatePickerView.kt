/*
 * Shows one day as yyyy-MM-dd between a previous and a next button. Assigning a new
 * currentTimestamp redraws the text, enables or disables both buttons and then passes the
 * timestamp to onDateSelectedHandler. The lower bound comes from minDateInDays, so it should be
 * set before currentTimestamp, because the buttons are only recomputed when the timestamp changes.
 */
package io.mirilin.ecogenie.ui.main.device.detail.view

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.mirilin.ecogenie.R
import clicks.DateStepClickListener
import java.text.SimpleDateFormat
import java.util.Calendar

class DeviceDetailDatePickerView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    // 선택 가능한 가장 이른 날짜의 시작 시각 (이 시각 이전이면 이전 날짜 버튼 막기)
    private var minDateMillis: Long = 0L

    private val previousDayButton: ImageView
    private val nextDayButton: ImageView
    private val dateText: TextView
    private val millisPerDay = 24 * 60 * 60 * 1000L
    /**
     * Built without a Locale, so the default locale and time zone decide the shown text.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    var minDateInDays: Int? = null
        set(value) {
            field = value
            value?.let {
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)

                // 오늘 0시 기준으로 (minDateInDays - 2)일 전
                calendar.add(Calendar.DAY_OF_MONTH, -(it - 2))
                minDateMillis = calendar.timeInMillis
            }
        }

    var currentTimestamp: Long? = null
        set(value) {
            // Assigning the same value again does nothing, so the handler is not called twice;
            // null is stored but leaves the text and buttons as they were.
            if (field != value) {
                field = value
                value?.let {
                    val isToday = DateUtils.isToday(it)

                    // 오늘 이후로는 못 나가게
                    nextDayButton.isEnabled = !isToday

                    // 그리고 minDateMillis 이전 날짜라면 막기
                    val pastLimitReached = it <= minDateMillis
                    previousDayButton.isEnabled = !pastLimitReached

                    dateText.text = dateFormat.format(it)
                    onDateSelectedHandler?.invoke(it)
                }
            }
        }

    var clickListener: View.OnClickListener? = null
        set(value) {
            field = value
            dateText.setOnClickListener(value)
        }

    var onDateSelectedHandler: ((Long) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_device_detail_fragment_toolbar, this, true)
        previousDayButton = findViewById(R.id.btn_prev_day)
        nextDayButton = findViewById(R.id.btn_next_day)
        dateText = findViewById(R.id.date_text)
        previousDayButton.setOnClickListener(
            DateStepClickListener(
                this,
                0
            )
        )
        nextDayButton.setOnClickListener(DateStepClickListener(this, 1))
    }
}
