package playback

/** Holds the [collector] that a posted load event or error goes to. */
class CollectorHolder(val collector: PlaybackCollector)
