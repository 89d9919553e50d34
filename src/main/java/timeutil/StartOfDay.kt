package timeutil

import java.util.Calendar

/** Moves the calendar to 00:00:00.000 of [timestamp]'s day, or of its own day when null. */
fun Calendar.setStartOfDay(timestamp: Long?) {
    timestamp?.let { timeInMillis = it }
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}
