package player

/** Width to height of a video, e.g. 16 to 9. */
data class AspectRatio(val width: Int, val height: Int)
