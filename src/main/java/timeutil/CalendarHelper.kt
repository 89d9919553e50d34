package timeutil

import java.util.Calendar

object CalendarHelper {
    /** Sets [calendar] to [timestamp] (ms); a null timestamp leaves it as it is. */
    fun applyTimestamp(calendar: Calendar, timestamp: Long?) {
        if (timestamp != null) {
            calendar.timeInMillis = timestamp
        }
    }
}
