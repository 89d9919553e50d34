package media

/** Small helpers of the media code. */
object Util {
    /** [value] kept within [min]..[max]. */
    fun clamp(value: Long, min: Long, max: Long): Long = maxOf(min, minOf(value, max))
}
