package dateutil

import java.util.Calendar

/** Moves the calendar to the start (00:00:00.000) of [timestamp]'s day. */
fun Calendar.setDateTime(timestamp: Long) {
    timeInMillis = timestamp
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}
