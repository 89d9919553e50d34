package seek

/** Turns a time in microseconds into a sample index. */
fun interface TimeConverter {
    fun clamp(time: Long): Long
}
