package media

/** What a media load reported: the bytes loaded and the time it took. */
class LoadInfo(val bytesLoaded: Long, val elapsedMs: Long)
